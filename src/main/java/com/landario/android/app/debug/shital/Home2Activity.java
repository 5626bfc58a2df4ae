package com.landario.android.app.debug.shital;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import e.b.c.h_2;

import app.ads.callbacks.DismissDialogClickListener;
import app.ads.callbacks.FinishAffinityDismissListener;
import app.ui.callbacks.Home2AdClickListener;
import app.ui.callbacks.Home2ExitCallback;
import app.ui.callbacks.Home2ExitClickListener;
import app.ui.callbacks.Home2HelpClickListener;
import app.ui.HomeCompletedClickListener;
import app.ui.HomeHistoryClickListener;
import app.ui.HomeHowToClickListener;
import app.ui.HomePrivacyPolicyClickListener;
import app.ui.HomeRateUsClickListener;
import app.ui.HomeShareAppClickListener;

public class Home2Activity extends h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The exit dialog is built only when showUpdateDialog returns true; otherwise onCreate
        // stops here, and none of the home buttons below get listeners.
        if(!AdsManager.ExitDialogHelper.showUpdateDialog(this)) return;
        // The dialog is kept in a static field, not in this activity, and holds this activity as
        // its context. Each pass through here replaces the previous dialog.
        AdsManager.ExitDialogHelper.updateDialog = new Dialog(this, R.style.FullWidthDialog);
        AdsManager.ExitDialogHelper.updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close it; the no and yes buttons wired below are
        // its exits.
        AdsManager.ExitDialogHelper.updateDialog.setCancelable(false);
        AdsManager.ExitDialogHelper.updateDialog.setContentView(R.layout.dialog_exit);

        TextView btnNo = (TextView) AdsManager.ExitDialogHelper.updateDialog.findViewById(R.id.iv_no);
        TextView btnYes = (TextView) AdsManager.ExitDialogHelper.updateDialog.findViewById(R.id.iv_yes);
        ViewGroup nativeView = (ViewGroup) AdsManager.ExitDialogHelper.updateDialog.findViewById(R.id.container_native_view);

        AdsManager.InterstitialManager interstitialManager = AdsManager.interstitialManager;
        // The native ad is loaded into the dialog only when an interstitial manager exists. With
        // none, the container stays as the layout left it.
        if (interstitialManager != null){
            AdsManager.InterstitialManager.loadNativeAd(interstitialManager, this, nativeView);
        }

        btnNo.setOnClickListener(new DismissDialogClickListener());
        btnYes.setOnClickListener(new FinishAffinityDismissListener(this));


        AdsManager.loadNativeAdView(this);

        findViewById(R.id.ivStartVideoDownload).setOnClickListener(new Home2ExitClickListener(this));
        findViewById(R.id.ivComplete).setOnClickListener(new HomeCompletedClickListener(this));
        findViewById(R.id.ivHowTo).setOnClickListener(new HomeHowToClickListener(this));
        findViewById(R.id.ivHistory).setOnClickListener(new HomeHistoryClickListener(this));
        findViewById(R.id.ivPrivacyPolicy).setOnClickListener(new HomePrivacyPolicyClickListener(this));
        findViewById(R.id.ivShareApp).setOnClickListener(new HomeShareAppClickListener(this));
        findViewById(R.id.ivRateUs).setOnClickListener(new HomeRateUsClickListener(this));
        findViewById(R.id.ivMoreApp).setOnClickListener(new Home2HelpClickListener(this));
        findViewById(R.id.ivExit).setOnClickListener(new Home2AdClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back is routed through showBackAd with Home2ExitCallback instead of the default finish.
        AdsManager.showBackAd(Home2Activity.this, new Home2ExitCallback(this));
    }
}
