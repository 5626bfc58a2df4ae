package f.f.d;

import android.content.Context;

/** Stand-in for Firebase's initialisation: h(context) keeps the application context. */
public final class i_2 {
    public static Context app;

    private i_2() {
    }

    public static void h(Context context) {
        app = context.getApplicationContext();
    }
}
