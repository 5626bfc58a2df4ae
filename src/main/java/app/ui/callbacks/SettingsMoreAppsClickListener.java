/*
 * A settings-screen click handler that opens the more-apps page through
 * AdsManager.AppUtils.openMoreApps from the activity given at construction.
 */
package app.ui.callbacks;

import android.view.View;

import com.landario.android.app.debug.shital.SettingActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class SettingsMoreAppsClickListener implements View.OnClickListener {
    /**
     * The settings screen passed in at construction and used for every click.
     */
    public final SettingActivity activity;

    public SettingsMoreAppsClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    /**
     * No ad is shown before this; the click goes straight to openMoreApps.
     */
    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        int i = SettingActivity.DEFAULT_VALUE;
        AdsManager.AppUtils.openMoreApps(settingActivity);
    }
}
