package f.f.b.b.a.z;

import android.app.Activity;
import android.content.Context;

import f.f.b.b.a.Fill;
import f.f.b.b.a.FullScreenAd;
import f.f.b.b.a.l_2;

/** Stand-in for the ad library's app-open ad: b() sets its callback, d() shows it. */
public class a extends FullScreenAd {
    public void b(l_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        show(activity);
    }

    public static void load(Context context, String adUnitId, final b loadCallback) {
        Fill.answer(a.class, loadCallback::b, loadCallback::a);
    }
}
