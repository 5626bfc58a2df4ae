/*
 * On a tap, shows a yes/no alert dialog on the settings screen asking whether to remove the
 * privacy password.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.view.View;

import com.landario.android.app.debug.shital.SettingActivity;

public final class RemovePasswordClickListener implements View.OnClickListener
{
    public final SettingActivity activity;

    public RemovePasswordClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The dialog is built on the activity, not the application context, because an AlertDialog
        // needs an activity window to show in.
        final SettingActivity activity = this.activity;
        final int default_VALUE = SettingActivity.DEFAULT_VALUE;
        // Only the positive button runs SettingsPinRemoveListener. The null negative listener
        // just dismisses the dialog.
        new AlertDialog.Builder(activity).setTitle("Remove Password").setMessage("Are you sure you want to remove privacy password?").setPositiveButton(android.R.string.yes, new SettingsPinRemoveListener(activity)).setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
    }
}
