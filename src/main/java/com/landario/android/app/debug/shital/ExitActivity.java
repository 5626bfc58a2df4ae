package com.landario.android.app.debug.shital;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.firebase.AdsManager;

/**
 * Asks whether to leave the app, as a screen: yes closes the app, no goes back to Home.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        AdsManager.InterstitialAdManager.loadNativeAd(AdsManager.interstitialManager, this, findViewById(R.id.container_native_view));
        findViewById(R.id.iv_yes).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.iv_no).setOnClickListener(v -> finish());
    }
}
