/*
 * Opens HowToDownloadActivity from SettingActivity once the ad flow completes. finish is not
 * called, so SettingActivity stays beneath it.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.landario.android.app.debug.shital.SettingActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;
import com.landario.android.app.debug.shital.how.HowToDownloadActivity;

public final class SettingsHowToDownloadCallback implements AdsManager.AdCompletionCallback {
    public final SettingActivity activity;

    public SettingsHowToDownloadCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onComplete() {
        SettingActivity settingActivity = this.activity;
        int i = SettingActivity.DEFAULT_VALUE;
        settingActivity.startActivity(new Intent(settingActivity, HowToDownloadActivity.class));
    }
}
