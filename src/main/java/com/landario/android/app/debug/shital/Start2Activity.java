/*
 * Shows the second start screen: pressing go shows an ad and then runs Start2NextCallback, and an
 * OK result for request code 1002 opens Home2Activity and closes this screen.
 */
package com.landario.android.app.debug.shital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.Start2NextCallback;

public class Start2Activity extends AppCompatActivity {
    public Button goButton;

    /**
     * Any other request code, or a result other than RESULT_OK for this one, leaves the user on
     * this screen.
     */
    public int startRequestCode = 1002;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start2);

        goButton = (Button) findViewById(R.id.btn_go);

        AdsManager.loadNativeAdView(this);

        goButton.setOnClickListener(new NextClickListener());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == startRequestCode)
            if (resultCode == RESULT_OK ) {
                Intent intent = new Intent(this, Home2Activity.class);
                startActivity(intent);
                // finish removes this screen, so back from Home2Activity does not return to it.
                finish();
            }

    }

    public class NextClickListener implements View.OnClickListener {
        /**
         * Exposes the activity to Start2NextCallback, which is given the listener rather than the
         * activity.
         */
        public Start2Activity activity = Start2Activity.this;
        @Override
        public void onClick(View v) {
            // "this" is this click listener, not the activity.
            AdsManager.showAdThen(Start2Activity.this, new Start2NextCallback(this));
        }

    }
}
