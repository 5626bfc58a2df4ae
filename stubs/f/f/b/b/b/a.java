package f.f.b.b.b;

import android.util.Log;

/** Stand-in for the ad library's error log. */
public final class a {
    private a() {
    }

    public static void L2(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
