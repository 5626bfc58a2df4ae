/*
 * Builds the home screen: unless the update check stops it, onCreate prepares a full-width exit
 * dialog stored in AdsManager.AppUtils.exitDialog, fills the dialog's native ad slot, wires its
 * two buttons and then wires each home button to its own listener. The back button goes through
 * AdsManager.showBackAd with a Home2ExitCallback. The static field is state shared beyond this
 * activity, so the dialog's lifetime follows the newest activity that built it. onDestroy releases
 * that field only when the dialog there was made by this activity.
 */
package com.landario.android.app.debug.shital;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.callbacks.DismissDialogClickListener;
import app.ads.callbacks.FinishAffinityDismissListener;
import app.ui.callbacks.Home2AdClickListener;
import app.ui.callbacks.Home2ExitCallback;
import app.ui.callbacks.StartDownloadClickListener;
import app.ui.callbacks.MoreAppsClickListener;
import app.ui.callbacks.DownloadsClickListener;
import app.ui.callbacks.HistoryClickListener;
import app.ui.callbacks.HowToDownloadClickListener;
import app.ui.callbacks.PrivacyPolicyClickListener;
import app.ui.callbacks.RateAppClickListener;
import app.ui.callbacks.ShareAppClickListener;

public class Home2Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // When showUpdateDialog returns false, onCreate ends here: no exit dialog is built and
        // none of the buttons below gets a listener.
        if(!AdsManager.AppUtils.showUpdateDialog(this)) return;
        // The dialog is kept in a static field, not in this activity, and holds this activity as
        // its context until onDestroy. Each pass through here replaces the previous dialog.
        AdsManager.AppUtils.exitDialog = new Dialog(this, R.style.FullWidthDialog);
        // Title removal must be requested before setContentView, so these two calls cannot swap
        // places.
        AdsManager.AppUtils.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AdsManager.AppUtils.exitDialog.setCancelable(false);
        AdsManager.AppUtils.exitDialog.setContentView(R.layout.dialog_exit);

        // These lookups only find the buttons because the dialog's content view was set just
        // above.
        TextView btnNo = AdsManager.AppUtils.exitDialog.findViewById(R.id.iv_no);
        TextView btnYes = AdsManager.AppUtils.exitDialog.findViewById(R.id.iv_yes);
        ViewGroup nativeView = AdsManager.AppUtils.exitDialog.findViewById(R.id.container_native_view);

        AdsManager.InterstitialAdManager interstitialManager = AdsManager.interstitialManager;
        // Without an interstitial manager the native slot in the dialog is left unfilled.
        if (interstitialManager != null){
            AdsManager.InterstitialAdManager.loadNativeAd(interstitialManager, this, nativeView);
        }

        btnNo.setOnClickListener(new DismissDialogClickListener());
        btnYes.setOnClickListener(new FinishAffinityDismissListener(this));


        AdsManager.loadNativeAdView(this);

        findViewById(R.id.ivStartVideoDownload).setOnClickListener(new StartDownloadClickListener(this));
        findViewById(R.id.ivComplete).setOnClickListener(new DownloadsClickListener(this));
        findViewById(R.id.ivHowTo).setOnClickListener(new HowToDownloadClickListener(this));
        findViewById(R.id.ivHistory).setOnClickListener(new HistoryClickListener(this));
        findViewById(R.id.ivPrivacyPolicy).setOnClickListener(new PrivacyPolicyClickListener(this));
        findViewById(R.id.ivShareApp).setOnClickListener(new ShareAppClickListener(this));
        findViewById(R.id.ivRateUs).setOnClickListener(new RateAppClickListener(this));
        findViewById(R.id.ivMoreApp).setOnClickListener(new MoreAppsClickListener(this));
        findViewById(R.id.ivExit).setOnClickListener(new Home2AdClickListener(this));
    }

    @Override
    public void onBackPressed() {
        AdsManager.showBackAd(Home2Activity.this, new Home2ExitCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this activity's exit dialog, so the static field does not keep the activity.
        Dialog dialog = AdsManager.AppUtils.exitDialog;
        // A Dialog built with a theme wraps its context in a ContextThemeWrapper, so the base
        // context is the activity that built it. If a newer activity has already replaced the
        // dialog, the field is left alone.
        if (dialog != null && ((ContextWrapper) dialog.getContext()).getBaseContext() == this) {
            AdsManager.AppUtils.exitDialog = null;
        }
    }
}
