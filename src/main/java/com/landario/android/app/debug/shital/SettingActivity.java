/*
 * Shows the settings screen: the download folder path, vibrate, sound and ad-block switches read
 * from the private "settings" preferences, the downloader password entries and a set of link rows,
 * each handled by its own listener. onResume refreshes the password rows from
 * AdsManager.prefs.isPinSet every time the screen returns to the front. Results for request code
 * 1001 show an ad and, on success, record the password as set before the toast. Back presses pass
 * through AdsManager.showBackAd with FinishSettingsAction.
 */
package com.landario.android.app.debug.shital;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.FinishSettingsAction;
import app.ui.callbacks.NoOpCallback;
import app.ui.callbacks.RemovePasswordClickListener;
import app.ui.callbacks.SetPinClickListener;
import app.ui.callbacks.SettingsHowToDownloadTwitterClickListener;
import app.ui.callbacks.SettingsHomeClickListener;
import app.ui.callbacks.SettingsShareAppClickListener;
import app.ui.callbacks.SettingsMoreAppsClickListener;
import app.ui.callbacks.SettingsRateAppClickListener;
import app.ui.callbacks.SettingsPrivacyPolicyClickListener;
import app.ui.callbacks.SettingsHowToDownloadClickListener;
import app.ui.callbacks.VibrateToggleListener;
import app.ui.callbacks.SoundToggleListener;
import app.ui.callbacks.AdBlockToggleListener;
import app.ui.callbacks.FeedbackEmailClickListener;

import java.io.File;

public final class SettingActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Results with any other request code are ignored by onActivityResult.
     */
    public final int pinRequestCode = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        AdsManager.loadNativeAdView(this);

        // Mode 0 is MODE_PRIVATE; this is the same "settings" file MainActivity reads for the ad
        // filter update day.
        final SharedPreferences preferences = getSharedPreferences("settings", 0);

        View settingsView = findViewById(R.id.btn_settings_);
        ImageView dsAdView = (ImageView) settingsView;
        View locView = findViewById(R.id.loc);
        TextView locationView = (TextView) locView;

        // Only displays the path: the app name as a folder under the shared public Downloads
        // directory; the folder is not created here.
        locationView.setText(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), getString(R.string.app_name)).toString());

        ((AppCompatTextView) findViewById(R.id.tvDownloaderPin)).setOnClickListener(new SetPinClickListener(this));
        ((AppCompatTextView) findViewById(R.id.tvRemovePin)).setOnClickListener(new RemovePasswordClickListener(this));
        ((AppCompatImageView) findViewById(R.id.btn_home)).setOnClickListener(new SettingsHomeClickListener(this));
        ((AppCompatTextView) findViewById(R.id.tvHowToDownload)).setOnClickListener(new SettingsHowToDownloadClickListener(this));
        ((AppCompatTextView) findViewById(R.id.tvHowToDownloadTwitter)).setOnClickListener(new SettingsHowToDownloadTwitterClickListener(this));

        //Vibrate
        boolean vibrateState = preferences.getBoolean(getString(R.string.vibrateON), true);
        ((SwitchCompat)findViewById(R.id.vibrateSwitch)).setChecked(vibrateState);
        ((SwitchCompat)findViewById(R.id.vibrateSwitch)).setOnCheckedChangeListener(new VibrateToggleListener(preferences, this));


        //Sound
        boolean soundState = preferences.getBoolean(getString(R.string.soundON), true);
        ((SwitchCompat)findViewById(R.id.soundSwitch)).setChecked(soundState);
        ((SwitchCompat)findViewById(R.id.soundSwitch)).setOnCheckedChangeListener(new SoundToggleListener(preferences, this));

        //AdBlocker
        boolean adblockerState = preferences.getBoolean(getString(R.string.adBlockON), true);
        ((SwitchCompat)findViewById(R.id.adBlockerSwitch)).setChecked(adblockerState);
        ((SwitchCompat)findViewById(R.id.adBlockerSwitch)).setOnCheckedChangeListener(new AdBlockToggleListener(preferences, this));

        ((AppCompatTextView) findViewById(R.id.tvFeedback)).setOnClickListener(new FeedbackEmailClickListener(this));
        ((AppCompatTextView) findViewById(R.id.rateApp)).setOnClickListener(new SettingsRateAppClickListener(this));
        ((AppCompatTextView) findViewById(R.id.shareApp)).setOnClickListener(new SettingsShareAppClickListener(this));
        ((AppCompatTextView) findViewById(R.id.moreApp)).setOnClickListener(new SettingsMoreAppsClickListener(this));
        ((AppCompatTextView) findViewById(R.id.privacyPolicy)).setOnClickListener(new SettingsPrivacyPolicyClickListener(this));

    }

    @Override
    public void onResume() {
        // Labels are reset to the no-password state first and then switched if a password is set,
        // so both cases come out right on every resume. Since onActivityResult is delivered before
        // onResume, a change recorded there is already in place when this runs.
        super.onResume();
        ((AppCompatTextView) findViewById(R.id.tvDownloaderPin)).setText("Set Downloader Password");
        ((AppCompatTextView) findViewById(R.id.tvRemovePin)).setVisibility(View.GONE);
        findViewById(R.id.view_remove_pin).setVisibility(View.GONE);
        if(AdsManager.prefs.isPinSet()) {
            ((AppCompatTextView) findViewById(R.id.tvDownloaderPin)).setText("Change Downloader Password");
            ((AppCompatTextView) findViewById(R.id.tvRemovePin)).setVisibility(View.VISIBLE);
            findViewById(R.id.view_remove_pin).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        AdsManager.showBackAd(SettingActivity.this, new FinishSettingsAction(SettingActivity.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The ad is shown for every result of the password request, success or not, before the
        // result code is checked.
        if(requestCode == pinRequestCode) {
            AdsManager.showAdThen(SettingActivity.this, NoOpCallback.INSTANCE);
            switch (resultCode){
                case RESULT_OK:
                    // apply queues the disk write in the background, while the in-memory
                    // preferences see the new value at once.
                    AdsManager.prefs.preferences.edit().putBoolean("key_set_pin", true).apply();
                    Toast.makeText(this, "Password set Successfully.", Toast.LENGTH_LONG).show();
                    break;
                // RESULT_FIRST_USER is the failure signal; RESULT_CANCELED and any other code fall
                // to default and show nothing.
                case RESULT_FIRST_USER:
                    Toast.makeText(this, "Password Setting Failed.",  Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }

        }
    }


}
