/*
 * The start screen shows a native ad and wires its button to GetStartClickListener. When an
 * activity started for result with code 1004 returns RESULT_OK, it opens Home2Activity. Any other
 * code or result leaves this screen showing.
 */
package com.landario.android.app.debug.shital;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import app.ui.callbacks.GetStartClickListener;

/**
 * The start screen: its button leads, through GetStartClickListener, to the PIN check or Home.
 */
public class GetStartActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    /** Only RESULT_OK for this code moves on to Home2Activity. */
    public final int pinRequestCode = 1004;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_start);
        AdsManager.loadNativeAdView(this);
        findViewById(R.id.btn_get_start).setOnClickListener(new GetStartClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pinRequestCode && resultCode == RESULT_OK) {
            startActivity(new Intent(this, Home2Activity.class));
            // Finishing removes this screen from the back stack, so Back from Home does not return
            // here.
            finish();
        }
    }
}
