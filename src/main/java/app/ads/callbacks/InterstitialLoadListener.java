/*
 * Load listener shaped like AppOpenLoadListener but working on AdsManager.appOpenAd. a() empties
 * splashHandler's queue and goes to showMainAds. b() stores the ad, attaches an
 * InterstitialLoadCallback, empties the queue and shows the ad only if loadingSplash was true.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public class InterstitialLoadListener extends f.f.b.b.a.u.a.a_2 {
    public final Context context;

    public InterstitialLoadListener(Context context2) {
        this.context = context2;
    }

    @Override
    public void a(f.f.b.b.a.m adError) {
        Handler handler = AdsManager.splashHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AdsManager.showMainAds(this.context);
    }

    @Override
    public void b(Object loadedAd) {
        AdsManager.appOpenAd = (f.f.b.b.a.u.a) loadedAd;
        AdsManager.appOpenAd.b(new InterstitialLoadCallback(this));
        Handler handler = AdsManager.splashHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // loadingSplash is reset before c(), so a later result cannot show a second ad; context
        // must be an Activity, or the cast throws ClassCastException.
        if (AdsManager.loadingSplash) {
            AdsManager.loadingSplash = false;
            AdsManager.appOpenAd.c((Activity) this.context);
        }
    }
}
