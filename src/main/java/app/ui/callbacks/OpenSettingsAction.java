/*
 * Ad completion callback that opens SettingActivity through an explicit Intent.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.landario.android.app.debug.shital.MainActivity;
import com.landario.android.app.debug.shital.SettingActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class OpenSettingsAction implements AdsManager.AdCompletionCallback
{
    public final MainActivity activity;

    public OpenSettingsAction(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        final Activity activity = this.activity;
        // The Intent is built with the application context but started from the activity. The new
        // screen therefore joins the activity's task without needing FLAG_ACTIVITY_NEW_TASK.
        final Intent intent = new Intent(activity.getApplicationContext(), SettingActivity.class);
        activity.startActivity(intent);
    }
}
