package f.f.b.b.a.u;

import android.app.Activity;
import android.content.Context;

import f.f.b.b.a.Fill;
import f.f.b.b.a.FullScreenAd;
import f.f.b.b.a.l_2;
import f.f.b.b.a.m;

/** Stand-in for the ad library's interstitial ad: b() sets its callback, c() shows it. */
public class a extends FullScreenAd {
    public void b(l_2 callback) {
        this.callback = callback;
    }

    public void c(Activity activity) {
        show(activity);
    }

    public static void load(Context context, String adUnitId, final a_2 loadCallback) {
        Fill.answer(a.class, loadCallback::b, loadCallback::a);
    }

    /** Stand-in for the interstitial's load callback: a() failed, b() loaded. */
    public abstract static class a_2 {
        public void a(m error) {
        }

        public void b(Object ad) {
        }
    }
}
