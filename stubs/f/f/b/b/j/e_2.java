package f.f.b.b.j;

/** Stand-in for the services library's task listener: told of the task's failure. */
public interface e_2 {
    void e(Exception e);
}
