/*
 * Dialog button listener that closes the given activity, and every activity below it in the same
 * task, through finishAffinity; the dialog and button index it receives are ignored.
 */
package app.ads.callbacks;

import android.content.DialogInterface;

public final class ExitAppClickListener implements DialogInterface.OnClickListener {
        public final androidx.appcompat.app.AppCompatActivity activity;

        public ExitAppClickListener(androidx.appcompat.app.AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            activity.finishAffinity();
        }
    }
