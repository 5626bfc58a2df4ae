package f.f.b.b.a.b0;

import android.content.Context;

import f.f.b.b.a.Fill;

/** Stand-in for the ad library's native ad: the texts it shows. */
public abstract class b {
    public String headline;
    public String body;

    public static void load(Context context, String adUnitId, final c onLoaded, final f.f.b.b.a.c listener) {
        Fill.answer(b.class, onLoaded::a, listener::c);
    }

    /** Stand-in for the native ad's loaded listener. */
    public interface c {
        void a(b nativeAd);
    }
}
