/*
 * Picks the screen after Start2Activity once its next-button ad completes. It opens
 * GetStartActivity when key_show_start is true (default); otherwise it opens the PIN screen if a
 * PIN is set, and Home2Activity if not.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.amirarcane.lockscreen.activity.EnterPinActivity;
import com.landario.android.app.debug.shital.GetStartActivity;
import com.landario.android.app.debug.shital.Home2Activity;
import com.landario.android.app.debug.shital.Start2Activity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class Start2NextCallback implements AdsManager.AdCompletionCallback {
    public final Start2Activity.NextClickListener owner;

    public Start2NextCallback(Start2Activity.NextClickListener nextClickListener) {
        this.owner = nextClickListener;
    }

    @Override
    public final void onComplete() {
        Start2Activity.NextClickListener nextClickListener = this.owner;
        if (AdsManager.prefs.preferences.getBoolean("key_show_start", true)) {
            nextClickListener.activity.startActivity(new Intent(nextClickListener.activity.getApplicationContext(), GetStartActivity.class));
        } else {
            if (AdsManager.prefs.isPinSet()) {
                Intent pinIntent = EnterPinActivity.getIntent(nextClickListener.activity, false, "fonts/bree_serif.ttf", "fonts/bree_serif.ttf");
                Start2Activity start2Activity = nextClickListener.activity;
                // This branch returns before finish, so Start2Activity stays open to receive the
                // PIN result under its startRequestCode.
                start2Activity.startActivityForResult(pinIntent, start2Activity.startRequestCode);
                return;
            } else {
                nextClickListener.activity.startActivity(new Intent(nextClickListener.activity, Home2Activity.class));
            }
        }
        // Both non-PIN branches reach this line, closing Start2Activity so back does not return to
        // it.
        nextClickListener.activity.finish();
    }
}
