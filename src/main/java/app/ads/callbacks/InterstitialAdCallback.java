/*
 * Callback for the start interstitial of an InterstitialOwner's manager. Each handler dismisses
 * the manager's loadingDialog if it is showing and updates the shared flags startAdPending and
 * splashActive. c() sets splashActive and drops startInterstitialAd. a() sets startAdPending, runs
 * startCallback and clears splashActive and the ad. b() picks startAdPending from a preference
 * before running startCallback.
 */
package app.ads.callbacks;

import android.app.Dialog;

import com.landario.android.app.debug.shital.firebase.AdsManager;
import com.landario.android.app.debug.shital.firebase.AdsManager.InterstitialAdManager.InterstitialOwner;

public class InterstitialAdCallback extends f.f.b.b.a.l_2 {
    public final InterstitialOwner owner;

    public InterstitialAdCallback(InterstitialOwner owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        AdsManager.startAdPending = true;
        // startCallback can be null here, so it is checked before onComplete runs.
        AdsManager.AdCompletionCallback completionCallback = owner.manager.startCallback;
        if (completionCallback != null) {
            completionCallback.onComplete();
        }
        Dialog loadingDialog = owner.manager.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            owner.manager.loadingDialog.dismiss();
        }
        AdsManager.splashActive = false;
        owner.manager.startInterstitialAd = null;
    }

    @Override
    public void b(f.f.b.b.a.a adError) {
        Dialog loadingDialog = owner.manager.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            owner.manager.loadingDialog.dismiss();
        }
        // With key_allow_show_start_inter_aggressively true, startAdPending becomes false; with
        // the key false or missing, it becomes true.
        if (AdsManager.prefs.preferences.getBoolean("key_allow_show_start_inter_aggressively", false)) {
            AdsManager.startAdPending = false;
        } else {
            AdsManager.startAdPending = true;
        }
        AdsManager.splashActive = false;
        owner.manager.startCallback.onComplete();
    }

    @Override
    public void c() {
        AdsManager.InterstitialAdManager manager = owner.manager;
        // The ad reference is dropped as soon as c() fires, and splashActive stays true until a()
        // or b() sets it false.
        manager.startInterstitialAd = null;
        AdsManager.splashActive = true;
        Dialog loadingDialog = manager.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            owner.manager.loadingDialog.dismiss();
        }
    }
}
