package f.f.b.b.a;

/** Stand-in for the ad library's load error. */
public class m extends a {
    public static final int NO_FILL = 3;

    public m(int code, String message) {
        super(code, message);
    }
}
