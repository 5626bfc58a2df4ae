package f.f.b.b.j;

/** Stand-in for the services library's task listener: told of the task's success. */
public interface f_2 {
    void b(Object result);
}
