package f.f.d.o;

/** Stand-in for Firebase's sign-in result; t() is what is logged for the user. */
public class c {
    private final String uid;

    public c(String uid) {
        this.uid = uid;
    }

    public String t() {
        return uid;
    }
}
