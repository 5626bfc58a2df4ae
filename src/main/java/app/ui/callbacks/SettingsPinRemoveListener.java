/*
 * Confirmation button listener that sets key_set_pin to false in the shared preferences, shows a
 * short toast on the settings screen and dismisses the dialog that was clicked.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.landario.android.app.debug.shital.SettingActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class SettingsPinRemoveListener implements DialogInterface.OnClickListener {
    public final SettingActivity settingActivity;

    public SettingsPinRemoveListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // apply() writes asynchronously, so the toast and the dismiss do not wait for the
        // preference to reach disk.
        AdsManager.prefs.preferences.edit().putBoolean("key_set_pin", false).apply();
        Toast.makeText(this.settingActivity, "Password has been removed", Toast.LENGTH_SHORT).show();
        dialogInterface.dismiss();
    }
}
