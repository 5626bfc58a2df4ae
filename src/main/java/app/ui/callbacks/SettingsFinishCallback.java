/*
 * Closes SettingActivity once the ad completes, so leaving Settings waits for the ad flow to
 * finish.
 */
package app.ui.callbacks;

import com.landario.android.app.debug.shital.SettingActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class SettingsFinishCallback implements AdsManager.AdCompletionCallback {
    public final SettingActivity activity;

    public SettingsFinishCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onComplete() {
        SettingActivity settingActivity = this.activity;
        int i = SettingActivity.DEFAULT_VALUE;
        settingActivity.finish();
    }
}
