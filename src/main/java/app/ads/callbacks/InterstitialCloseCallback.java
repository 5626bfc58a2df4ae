/*
 * Handles three callbacks from the l_2 base for the manager reached through the held
 * InterstitialLoadCallback, and each of them first closes a loading dialog that is showing. In a,
 * the stored ad is cleared, a new one loads when preloading is on, and the caller is notified. In
 * b, a load may be retried and the shared counter adjusted. In c, the play count goes up and
 * splashActive is set.
 */
package app.ads.callbacks;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public class InterstitialCloseCallback extends f.f.b.b.a.l_2 {
    public final AdsManager.InterstitialAdManager.InterstitialLoadCallback holder;

    public InterstitialCloseCallback(AdsManager.InterstitialAdManager.InterstitialLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void a() {
        if (holder.manager.loadingDialog != null && holder.manager.loadingDialog.isShowing())
            holder.manager.loadingDialog.dismiss();
        holder.manager.interstitialAd = null;
        // key_is_preload defaults to true, so a missing preference still triggers the reload.
        if (AdsManager.prefs.preferences.getBoolean("key_is_preload", true))
            holder.manager.loadInterstitial(holder.context);
        if (holder.manager.interstitialCallback != null) holder.manager.interstitialCallback.onComplete();
        // splashActive is set true in c and false here and in b, so it spans from c to the closing
        // callback.
        AdsManager.splashActive = false;
    }

    @Override
    public void b(f.f.b.b.a.a adError) {
        if (holder.manager.loadingDialog != null && holder.manager.loadingDialog.isShowing())
            holder.manager.loadingDialog.dismiss();
        AdsManager.splashActive = false;
        
        // Each failed show spends one retry, and at zero no further load starts from here.
        if (holder.manager.retryCount > 0) {
            holder.manager.retryCount--;
            holder.manager.loadInterstitial(holder.context);
        }
        // The counter is never allowed to drop below -1
        if (AdsManager.prefs.preferences.getBoolean("key_allow_show_common_inter_aggressively", false)) {
            AdsManager.interstitialCounter--;
            // Example: from 0 the counter goes to -1, and from -1 it would reach -2, so it is
            // reset to -1.
            if (AdsManager.interstitialCounter < -1) AdsManager.interstitialCounter = -1;
        }
        // With preloading off there is no later reload, so pending handler work is cancelled.
        if (!AdsManager.prefs.preferences.getBoolean("key_is_preload", true)) {
            if (holder.manager.interstitialHandler != null)
                holder.manager.interstitialHandler.removeCallbacksAndMessages(null);
        }
        // The caller is released on a failed show whether or not a reload follows.
        if (holder.manager.interstitialCallback != null)
            holder.manager.interstitialCallback.onComplete();
    }

    @Override
    public void c() {
        AdsManager.playCount++;
        if (holder.manager.loadingDialog != null && holder.manager.loadingDialog.isShowing())
            holder.manager.loadingDialog.dismiss();
        AdsManager.splashActive = true;
    }
}
