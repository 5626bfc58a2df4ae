package app.ui.callbacks;

import android.view.View;

import com.landario.android.app.debug.shital.SettingActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class SettingsHowToDownloadClickListener implements View.OnClickListener {
    public final SettingActivity settingActivity;

    public SettingsHowToDownloadClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        // The work that follows is in SettingsHowToDownloadCallback, which showAdThen runs after
        // its ad step rather than here.
        AdsManager.showAdThen(this.settingActivity, new SettingsHowToDownloadCallback(this.settingActivity));
    }
}
