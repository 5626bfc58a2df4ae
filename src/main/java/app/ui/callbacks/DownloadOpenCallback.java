/*
 * Ad-completion callback that opens DownloadActivity from the activity of the
 * DownloadsClickListener that built it, so the screen opens only after the ad flow finishes.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.landario.android.app.debug.shital.download_feature.fragments.DownloadActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class DownloadOpenCallback implements AdsManager.AdCompletionCallback {
    public final DownloadsClickListener owner;

    public DownloadOpenCallback(DownloadsClickListener downloadClickListener) {
        this.owner = downloadClickListener;
    }

    @Override
    public final void onComplete() {
        DownloadsClickListener downloadClickListener = this.owner;
        // The activity is read from owner at completion time, not at construction.
        downloadClickListener.activity.startActivity(new Intent(downloadClickListener.activity, DownloadActivity.class));
    }
}
