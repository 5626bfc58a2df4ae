/*
 * Callback that AppOpenLoadListener attaches to the ad it loaded. a() and b() both continue to
 * AdsManager.showMainAds with that listener's context, and c() clears AdsManager.interstitialAd.
 */
package app.ads.callbacks;

import android.os.Handler;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public class AppOpenAdCallback extends f.f.b.b.a.l_2 {
    public final AppOpenLoadListener owner;

    public AppOpenAdCallback(AppOpenLoadListener appOpenLoadListener) {
        this.owner = appOpenLoadListener;
    }

    @Override
    public void a() {
        AdsManager.showMainAds(this.owner.context);
    }

    @Override
    public void b(f.f.b.b.a.a adError) {
        // b() empties the shared splashHandler queue before moving on, so nothing still queued
        // there runs after this path has reached showMainAds.
        Handler handler = AdsManager.splashHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AdsManager.showMainAds(this.owner.context);
    }

    @Override
    public void c() {
        AdsManager.interstitialAd = null;
    }
}
