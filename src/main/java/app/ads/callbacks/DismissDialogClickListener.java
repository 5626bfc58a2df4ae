package app.ads.callbacks;

import android.view.View;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public class DismissDialogClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // exitDialog is a shared static and must already be assigned when this click
            // arrives.
            AdsManager.AppUtils.exitDialog.dismiss();
        }
    }
