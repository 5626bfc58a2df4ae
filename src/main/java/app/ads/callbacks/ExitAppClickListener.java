package app.ads.callbacks;

import android.content.DialogInterface;

public final class ExitAppClickListener implements DialogInterface.OnClickListener {
        public final e.b.c.h_2 activity;

        public ExitAppClickListener(e.b.c.h_2 activity) {
            this.activity = activity;
        }

        /**
         * Every button routed here closes the whole task, and the button index i is ignored.
         */
        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            activity.finishAffinity();
        }
    }
