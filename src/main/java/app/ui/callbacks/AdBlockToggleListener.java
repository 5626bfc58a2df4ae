/*
 * Saves a settings switch's checked state to SharedPreferences each time it changes, under a key
 * read from the activity's string resources.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.SettingActivity;

public final class AdBlockToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final SharedPreferences preferences;
    /**
     * Used here only to resolve the preference key string.
     */
    public final SettingActivity activity;

    public AdBlockToggleListener(final SharedPreferences preferences, final SettingActivity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final SharedPreferences preferences = this.preferences;
        final SettingActivity activity = this.activity;
        final int default_VALUE = SettingActivity.DEFAULT_VALUE;
        // The key comes from R.string.adBlockON, so it tracks that resource. apply() saves
        // asynchronously, so a toggle never waits on disk.
        preferences.edit().putBoolean(activity.getString(R.string.adBlockON), b).apply();
    }
}
