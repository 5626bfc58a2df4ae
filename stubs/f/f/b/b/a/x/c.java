package f.f.b.b.a.x;

/** Stand-in for the ad library's initialisation listener. */
public interface c {
    void a(b status);
}
