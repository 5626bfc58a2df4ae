/*
 * A settings-screen click handler that only hands off. The work after the ad lives in
 * SettingsTwitterCallback, which is built with the same activity the ad is shown over.
 */
package app.ui.callbacks;

import android.view.View;

import com.landario.android.app.debug.shital.SettingActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class SettingsHowToDownloadTwitterClickListener implements View.OnClickListener
{
    /**
     * The settings screen that is used both to show the ad and to build the callback.
     */
    public final SettingActivity activity;

    public SettingsHowToDownloadTwitterClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final SettingActivity activity = this.activity;
        final int default_VALUE = SettingActivity.DEFAULT_VALUE;
        // Shows an ad through showAdThen and passes SettingsTwitterCallback for this activity as
        // the follow-up.
        AdsManager.showAdThen(activity, new SettingsTwitterCallback(activity));
    }
}
