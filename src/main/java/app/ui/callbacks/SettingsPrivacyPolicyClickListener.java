/*
 * A settings-screen click handler that opens the privacy policy through
 * AdsManager.AppUtils.openPolicy from the activity given at construction.
 */
package app.ui.callbacks;

import android.view.View;

import com.landario.android.app.debug.shital.SettingActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class SettingsPrivacyPolicyClickListener implements View.OnClickListener
{
    /**
     * The settings screen passed in at construction, from which the policy opens.
     */
    public final SettingActivity activity;

    public SettingsPrivacyPolicyClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final SettingActivity activity = this.activity;
        final int default_VALUE = SettingActivity.DEFAULT_VALUE;
        // Calls AppUtils.openPolicy directly. No ad is shown first, unlike the settings ad
        // listeners.
        AdsManager.AppUtils.openPolicy(activity);
    }
}
