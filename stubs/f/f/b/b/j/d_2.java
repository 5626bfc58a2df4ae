package f.f.b.b.j;

/** Stand-in for the services library's task listener: told of the task's complete. */
public interface d_2 {
    void a(i_2 task);
}
