package app.ui.callbacks;

import android.view.View;

import com.landario.android.app.debug.shital.SettingActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class SettingsRateAppClickListener implements View.OnClickListener {
    public final SettingActivity settingActivity;

    public SettingsRateAppClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        // Passes the settings screen to AdsManager.AppUtils.rateApp; the listener keeps a reference
        // to that activity for as long as it exists.
        AdsManager.AppUtils.rateApp(this.settingActivity);
    }
}
