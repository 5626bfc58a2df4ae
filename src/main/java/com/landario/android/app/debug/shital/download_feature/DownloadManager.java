/*
 * An IntentService, so start requests are handled one at a time on a worker thread, and the
 * service stops itself once the queue is empty. onHandleIntent streams the URL into a file in the
 * download folder and deletes the file on any error. notifyDone then posts one notification whose
 * icon and text say whether the download worked.
 */
package com.landario.android.app.debug.shital.download_feature;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.VDApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import app.status.util.AllowAllHostnameVerifier;
import app.storage.DirectoryHelper;

/**
 * Saves the file at the "link" extra under the download folder as "name", then tells the user on
 * the app's channel, with vibration and sound as Settings' switches say.
 */
public class DownloadManager extends IntentService {
    /**
     * Vibration pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
     */
    public static final long[] VIBRATE_PATTERN = {0, 1000, 500, 1000};

    public DownloadManager() {
        super("DownloadManager");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String link = intent.getStringExtra("link");
        String name = intent.getStringExtra("name");
        File folder = DirectoryHelper.getDownloadFolder(this);
        VDApp.appHelper.createDirectory(folder.getPath());
        // The "name" extra must be set, since new File with a null child throws before the try is
        // reached. An existing file with this name is overwritten.
        File target = new File(folder, name);
        boolean saved;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setHostnameVerifier(new AllowAllHostnameVerifier());
            }
            // The status is not checked, but for an HTTP error status getInputStream throws, which
            // lands in the catch.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                DirectoryHelper.copy(in, out);
            }
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partial or empty file, so a failed download leaves nothing behind under
            // that name.
            target.delete();
            saved = false;
        }
        // Runs after both success and failure.
        notifyDone(name, saved);
    }

    public void notifyDone(String name, boolean saved) {
        SharedPreferences settings = getSharedPreferences("settings", 0);
        // Both switches count as on when never set.
        boolean vibrate = settings.getBoolean(getString(R.string.vibrateON), true);
        boolean sound = settings.getBoolean(getString(R.string.soundON), true);
        // setSilent is true only when both switches are off, so the notification then appears
        // without any alert.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(saved ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_notify_error)
                .setContentTitle(name)
                .setContentText(saved ? "Download complete" : "Download failed")
                .setAutoCancel(true)
                .setSilent(!vibrate && !sound);
        Notification notification = builder.build();
        // The pattern and the default notification tone are set directly on the built
        // Notification's fields.
        if (vibrate) notification.vibrate = VIBRATE_PATTERN;
        if (sound) notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The id is the name's hash, so a later download with the same name replaces the earlier
        // notification instead of adding a second one.
        manager.notify(name.hashCode(), notification);
    }
}
