package f.f.b.b.a.x;

/** Stand-in for the ad library's initialisation status. */
public class b {
}
