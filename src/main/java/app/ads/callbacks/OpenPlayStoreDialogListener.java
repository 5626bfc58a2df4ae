/*
 * Dialog button listener that opens the store page for the package named in
 * AdsManager.AppUtils.lastMessage, then closes the activity and those below it in its task.
 */
package app.ads.callbacks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class OpenPlayStoreDialogListener implements DialogInterface.OnClickListener {
        public final androidx.appcompat.app.AppCompatActivity activity;

        public OpenPlayStoreDialogListener(androidx.appcompat.app.AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            // lastMessage is appended unchanged as the id parameter, so it must already hold a
            // package name when the button is pressed.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + AdsManager.AppUtils.lastMessage);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException exception) {
                Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
            // finishAffinity runs whether or not the store opened; when no app handles the intent,
            // the user sees only the toast before the task closes.
            activity.finishAffinity();
        }
    }
