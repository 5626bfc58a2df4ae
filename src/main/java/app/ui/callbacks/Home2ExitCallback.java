/*
 * Decides how Home2Activity exits after an ad completes, using flags read from AdsManager.prefs.
 * Its branches are the same as ExitAdCallback's.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.content.Intent;

import com.landario.android.app.debug.shital.ExitActivity;
import com.landario.android.app.debug.shital.Home2Activity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class Home2ExitCallback implements AdsManager.AdCompletionCallback {
    public final Home2Activity activity;

    public Home2ExitCallback(Home2Activity home2Activity) {
        this.activity = home2Activity;
    }

    @Override
    public final void onComplete() {
        Home2Activity home2Activity = this.activity;
        // When key_show_exit is false (default true), finishAffinity closes this activity and
        // those below it in the task. When it is true, the exit choice below applies.
        if (AdsManager.prefs.preferences.getBoolean("key_show_exit", true)) {
            // When key_is_exit_dialog is true (default), the shared exit dialog is shown, or the
            // app closes if none exists. When it is false, ExitActivity opens.
            if (AdsManager.prefs.preferences.getBoolean("key_is_exit_dialog", true)) {
                Dialog dialog = AdsManager.AppUtils.exitDialog;
                if (dialog != null) {
                    dialog.show();
                    return;
                } else {
                    home2Activity.finishAffinity();
                    return;
                }
            }
            home2Activity.startActivity(new Intent(home2Activity, ExitActivity.class));
            return;
        }
        home2Activity.finishAffinity();
    }
}
