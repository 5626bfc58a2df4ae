/*
 * A worker thread that downloads the ad filter list and hands the text to AdFilterManager.update,
 * which parses it, writes it to disk and swaps in the new host set. The caller shows the dialog
 * and passes the date string to record before starting this thread.
 */
package app.ui.browser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.kolhil.allvideodownloader.freevideodownloader.R;

import app.storage.DirectoryHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the ad filter list from the filter source (the "adFilterSource" setting), stores it,
 * and records today in adFiltersLastUpdated on success; the dialog is always closed.
 */
public class FilterUpdateTask extends Thread {
    public final AdFilterManager adFilterManager;
    public final AlertDialog dialog;
    public final Context context;
    public final SharedPreferences preferences;
    public final String today;

    public FilterUpdateTask(AdFilterManager adFilterManager, AlertDialog dialog, Context context, SharedPreferences preferences, String today) {
        this.adFilterManager = adFilterManager;
        this.dialog = dialog;
        this.context = context;
        this.preferences = preferences;
        this.today = today;
    }

    @Override
    public void run() {
        try {
            // Falls back to the built-in ad_filter_url string when no source has been saved.
            String source = preferences.getString("adFilterSource", context.getString(R.string.ad_filter_url));
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            // Allows up to 10 s to connect and 20 s between reads; a stall past either throws and
            // ends in the catch.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // Any status but 200, a redirect included, counts as failure, so an error page is not
            // stored as the list.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) throw new java.io.IOException("HTTP " + connection.getResponseCode());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                DirectoryHelper.copy(in, body);
            }
            // The date is written only after update returns, so a failed write keeps both the old
            // date and the old host set in memory.
            adFilterManager.update(new String(body.toByteArray(), StandardCharsets.UTF_8));
            preferences.edit().putString(context.getString(R.string.adFiltersLastUpdated), today).apply();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // dismiss must run on the UI thread, so it is posted to the main looper from this
            // worker thread.
            new Handler(Looper.getMainLooper()).post(dialog::dismiss);
        }
    }
}
