package f.f.b.b.a;

/** Stand-in for the ad library's full-screen ad callback: a() dismissed, b() failed to show, c() shown. */
public abstract class l_2 {
    public void a() {
    }

    public void b(a adError) {
    }

    public void c() {
    }
}
