/*
 * Sets up process-wide state when the application starts: the static instance, a DirectoryHelper,
 * the AdsManager preferences read by the screens, and an intent aimed at DownloadManager. On
 * Android 8.0 and later it also registers the default notification channel with sound, lights and
 * vibration. It then runs two further setup calls.
 */
package com.landario.android.app.debug.shital;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.download_feature.DownloadManager;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import androidx.multidex.MultiDexApplication;

import f.f.b.b.g.a.au;
import f.f.d.i_2;

import app.storage.DirectoryHelper;

public class VDApp extends MultiDexApplication{


    public Intent downloadIntent;
    /**
     * Set at the start of onCreate; the activities reach backHandler through it, so it is only
     * usable after the application has been created.
     */
    public static VDApp instance;
    public static DirectoryHelper appHelper;
    /**
     * While null, MainActivity's back press ends in the back ad and finish unless a "Whatsapp" or
     * "Settings" fragment is open.
     */
    public MainActivity.BackHandler backHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appHelper = new DirectoryHelper(this);
        AdsManager.prefs = new AdsManager.AppPreferences(this);
        downloadIntent = new Intent(getApplicationContext(), DownloadManager.class);
        // Notification channels exist only from API 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();

            String CHANNEL_ID = getString(R.string.default_notification_channel_id);
            CharSequence name = getString(R.string.default_notification_channel_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setSound(notificationSound, audioAttributes);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.enableVibration(true);
            channel.enableLights(true);
            // Waits 0 ms, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms again.
            long[] VibratePattern = { 0, 1000, 500,1000};
            channel.setVibrationPattern(VibratePattern);

            // Add the channel
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Creating a channel whose ID already exists does not add a second one, so repeating
            // this on each start does not pile up channels.
            notificationManager.createNotificationChannel(channel);
        }
        i_2.h(this);
        au.a().b(this, null, null);
    }

    @Override
    public void attachBaseContext(Context base) {
        // Calling super keeps MultiDexApplication's setup, which installs the extra dex files
        // here.
        super.attachBaseContext(base);
    }
}
