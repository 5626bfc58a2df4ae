/*
 * Runs after the GetStart interstitial ends. It asks for the lock-screen PIN when one is set;
 * otherwise it opens Home2Activity and closes GetStartActivity.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.amirarcane.lockscreen.activity.EnterPinActivity;
import com.landario.android.app.debug.shital.GetStartActivity;
import com.landario.android.app.debug.shital.Home2Activity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class GetStartAdCallback implements AdsManager.AdCompletionCallback {
    public final GetStartActivity activity;

    public GetStartAdCallback(GetStartActivity getStartActivity) {
        this.activity = getStartActivity;
    }

    @Override
    public final void onComplete() {
        GetStartActivity getStartActivity = this.activity;
        int i = GetStartActivity.DEFAULT_VALUE;
        if (AdsManager.prefs.isPinSet()) {
            // The PIN branch returns without finish, so GetStartActivity stays open to receive the
            // PIN screen's result under its pinRequestCode.
            getStartActivity.startActivityForResult(EnterPinActivity.getIntent(getStartActivity, false, "fonts/bree_serif.ttf", "fonts/bree_serif.ttf"), getStartActivity.pinRequestCode);
            return;
        }
        getStartActivity.startActivity(new Intent(getStartActivity, Home2Activity.class));
        getStartActivity.finish();
    }
}
