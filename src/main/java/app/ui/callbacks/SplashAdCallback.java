/*
 * Chooses the first screen after the splash once the ad step reports a result. The choice comes
 * from flags in AdsManager.prefs and whether a PIN is set.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.amirarcane.lockscreen.activity.EnterPinActivity;
import com.landario.android.app.debug.shital.GetStartActivity;
import com.landario.android.app.debug.shital.Home2Activity;
import com.landario.android.app.debug.shital.SplashActivity;
import com.landario.android.app.debug.shital.Start1Activity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class SplashAdCallback implements AdsManager.AdActionHandler {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public final void onResult(String str) {
        SplashActivity splashActivity = this.activity;
        // An empty result does nothing, and the splash stays on screen.
        if (!str.isEmpty()) {
            Intent intent;
            // Checks run in order. key_show_extra_screens (default false) leads to Start1Activity,
            // then key_show_start (default true) leads to GetStartActivity, then a set PIN leads
            // to the lock screen, and otherwise Home2Activity opens.
            if (AdsManager.prefs.preferences.getBoolean("key_show_extra_screens", false)) {
                intent = new Intent(splashActivity, Start1Activity.class);
            } else {
                if (AdsManager.prefs.preferences.getBoolean("key_show_start", true)) {
                    intent = new Intent(splashActivity.getApplicationContext(), GetStartActivity.class);
                } else {
                    if (AdsManager.prefs.isPinSet()) {
                        // This branch returns before finish, so SplashActivity stays open to
                        // receive the PIN result under request code 1003.
                        splashActivity.startActivityForResult(EnterPinActivity.getIntent(splashActivity, false, "fonts/bree_serif.ttf", "fonts/bree_serif.ttf"), 1003);
                        return;
                    }
                    intent = new Intent(splashActivity, Home2Activity.class);
                }
            }
            // Every non-PIN branch ends here, starting the chosen screen and closing the splash so
            // back does not return to it.
            splashActivity.startActivity(intent);
            splashActivity.finish();
        }
    }
}
