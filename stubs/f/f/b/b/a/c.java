package f.f.b.b.a;

/** Stand-in for the ad library's listener of banner and native loads: c() failed to load. */
public abstract class c {
    public void c(m error) {
    }
}
