/*
 * Handles the Get Start click by showing the interstitial first and then handing off to
 * GetStartAdCallback, which runs once the ad completes.
 */
package app.ui.callbacks;

import android.view.View;

import com.landario.android.app.debug.shital.GetStartActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class GetStartClickListener implements View.OnClickListener {
    public final GetStartActivity activity;

    public GetStartClickListener(GetStartActivity getStartActivity) {
        this.activity = getStartActivity;
    }

    @Override
    public final void onClick(View view) {
        GetStartActivity getStartActivity = this.activity;
        int i = GetStartActivity.DEFAULT_VALUE;
        GetStartAdCallback getStartAdCallback = new GetStartAdCallback(getStartActivity);
        AdsManager.InterstitialAdManager interstitialAdManager = AdsManager.interstitialManager;
        // With no interstitial manager, the callback runs at once, so the click still moves on
        // without an ad.
        if (interstitialAdManager != null) {
            AdsManager.InterstitialAdManager.showAd(interstitialAdManager, getStartActivity, getStartAdCallback);
        } else {
            getStartAdCallback.onComplete();
        }
    }
}
