/*
 * Callback that InterstitialLoadListener attaches to the ad it stored in AdsManager.appOpenAd. a()
 * clears that field and b() empties splashHandler's queue; both then call showMainAds with the
 * listener's context. c() does nothing.
 */
package app.ads.callbacks;

import android.os.Handler;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public class InterstitialLoadCallback extends f.f.b.b.a.l_2 {
    public final InterstitialLoadListener owner;

    public InterstitialLoadCallback(InterstitialLoadListener interstitialLoadListener) {
        this.owner = interstitialLoadListener;
    }

    @Override
    public void a() {
        // appOpenAd is cleared before showMainAds, so the finished ad is no longer held when the
        // next step runs.
        AdsManager.appOpenAd = null;
        AdsManager.showMainAds(this.owner.context);
    }

    @Override
    public void b(f.f.b.b.a.a adError) {
        Handler handler = AdsManager.splashHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AdsManager.showMainAds(this.owner.context);
    }

    @Override
    public void c() {
    }
}
