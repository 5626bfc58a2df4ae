package f.f.b.b.j;

/** Stand-in for the services library's task listener: told of the task's canceled. */
public interface c {
    void a();
}
