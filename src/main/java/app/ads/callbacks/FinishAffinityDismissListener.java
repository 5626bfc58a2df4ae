package app.ads.callbacks;

import android.view.View;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public class FinishAffinityDismissListener implements View.OnClickListener {
        public final androidx.appcompat.app.AppCompatActivity activity;

        public FinishAffinityDismissListener(androidx.appcompat.app.AppCompatActivity activity) {
            this.activity = activity;
        }

        /**
         * finishAffinity closes this activity and every activity below it in the same task before
         * exitDialog is dismissed.
         */
        @Override
        public void onClick(View view) {
            activity.finishAffinity();
            AdsManager.AppUtils.exitDialog.dismiss();
        }
    }
