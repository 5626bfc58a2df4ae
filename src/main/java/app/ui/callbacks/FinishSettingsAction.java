/*
 * Completion callback for an ad that simply calls finish() on the held SettingActivity, closing
 * the settings screen.
 */
package app.ui.callbacks;

import com.landario.android.app.debug.shital.SettingActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class FinishSettingsAction implements AdsManager.AdCompletionCallback
{
    public final SettingActivity activity;

    public FinishSettingsAction(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        final SettingActivity activity = this.activity;
        final int default_VALUE = SettingActivity.DEFAULT_VALUE;
        activity.finish();
    }
}
