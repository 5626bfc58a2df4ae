/*
 * Opens an email chooser for feedback, addressed to a developer email kept in the shared
 * AdsManager preferences. If no address is stored, it shows a short toast instead.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.SettingActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class FeedbackEmailClickListener implements View.OnClickListener
{
    public final SettingActivity activity;

    public FeedbackEmailClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final Context context = this.activity;
        final int default_VALUE = SettingActivity.DEFAULT_VALUE;
        // AdsManager.prefs is a static, lazily built holder. If no earlier caller created it, it
        // is built here from the application context.
        if (AdsManager.prefs == null) {
            AdsManager.prefs = new AdsManager.AppPreferences(context.getApplicationContext());
        }
        // A missing key falls back to an empty string, which takes the toast branch.
        final String string = AdsManager.prefs.preferences.getString("key_dev_email", "");
        if (string.isEmpty()) {
            Toast.makeText(context, "No email found.", 0).show();
        }
        else {
            // SENDTO with a mailto URI offers only apps that handle mailto links. fromParts makes
            // the address the URI's scheme-specific part.
            final Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", string, null));
            // The subject and the body both carry the app name.
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", context.getString(R.string.app_name));
            context.startActivity(Intent.createChooser(intent, "Feedback"));
        }
    }
}
