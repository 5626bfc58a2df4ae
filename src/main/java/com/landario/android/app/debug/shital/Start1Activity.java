/*
 * Shows the first start screen with a native ad; pressing start shows an ad through
 * AdsManager.showAdThen and then hands control to Start1NextCallback.
 */
package com.landario.android.app.debug.shital;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.Start1NextCallback;

public class Start1Activity extends AppCompatActivity {
    public Button startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start1);

        startButton = (Button) findViewById(R.id.btn_start);

        AdsManager.loadNativeAdView(this);

        startButton.setOnClickListener(new NextClickListener());
    }

    /**
     * Built once in onCreate; its activity field lets Start1NextCallback, which receives the
     * listener, reach the activity.
     */
    public class NextClickListener implements View.OnClickListener {
        public Start1Activity activity = Start1Activity.this;
        @Override
        public void onClick(View v) {
            // "this" here is this click listener, not the activity; the next step
            // runs as the callback after showAdThen.
            AdsManager.showAdThen(Start1Activity.this, new Start1NextCallback(this));
        }
    }
}
