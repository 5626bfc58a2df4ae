/*
 * Shows the splash layout and starts AdsManager with a SplashAdCallback bound to this activity,
 * which picks the next screen. A successful PIN result opens Home2Activity.
 */
package com.landario.android.app.debug.shital;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import app.ui.callbacks.SplashAdCallback;

/**
 * Launcher screen: runs AdsManager's start-up, and SplashAdCallback routes to the next screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AdsManager.start(this, new SplashAdCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 is the PIN check that SplashAdCallback starts.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, Home2Activity.class));
            // Finishing keeps the splash out of the back stack; a cancelled PIN check or any other
            // result leaves the splash showing.
            finish();
        }
    }
}
