/*
 * Opens EnterPinActivity from SettingActivity with a set_pin flag and waits for its result.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.amirarcane.lockscreen.activity.EnterPinActivity;
import com.landario.android.app.debug.shital.SettingActivity;

public final class SetPinClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SetPinClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        int i = SettingActivity.DEFAULT_VALUE;
        Intent intent = new Intent(settingActivity, EnterPinActivity.class);
        // Passes set_pin as true to EnterPinActivity. The result comes back to SettingActivity
        // under its pinRequestCode.
        intent.putExtra("set_pin", true);
        settingActivity.startActivityForResult(intent, settingActivity.pinRequestCode);
    }
}
