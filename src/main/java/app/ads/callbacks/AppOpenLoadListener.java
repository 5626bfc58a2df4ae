/*
 * Load listener for AdsManager.interstitialAd: on failure it clears the field and goes straight to
 * AdsManager.showMainAds, and on success it keeps the ad and may show it. Both outcomes first
 * empty splashHandler. b() attaches an AppOpenAdCallback that reads its context back from this
 * listener.
 */
package app.ads.callbacks;

import android.content.Context;
import android.os.Handler;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public class AppOpenLoadListener extends f.f.b.b.a.z.b {
    public final Context context;

    public AppOpenLoadListener(Context context2) {
        this.context = context2;
    }

    @Override
    public void a(f.f.b.b.a.m adError) {
        // Clearing the shared field means it holds no ad once this load has failed.
        AdsManager.interstitialAd = null;
        Handler handler = AdsManager.splashHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AdsManager.showMainAds(this.context);
    }

    /**
     * Same order as InterstitialLoadListener.b(): keep the ad, attach AppOpenAdCallback, cancel
     * queued work, and show only while loadingSplash is true; context must be an AppCompatActivity.
     */
    @Override
    public void b(Object loadedAd) {
        AdsManager.interstitialAd = (f.f.b.b.a.z.a) loadedAd;
        AdsManager.interstitialAd.b(new AppOpenAdCallback(this));
        Handler handler = AdsManager.splashHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // loadingSplash works as a one-shot gate: it is set false before the ad is shown, so a
        // later load result finds it false and does not show a second ad.
        if (AdsManager.loadingSplash) {
            AdsManager.loadingSplash = false;
            AdsManager.interstitialAd.d((androidx.appcompat.app.AppCompatActivity) this.context);
        }
    }
}
