/*
 * Opens MainActivity from the Home2Activity of the StartDownloadClickListener that built this
 * callback. StartDownloadClickListener creates one on each click, and it runs once the start ad
 * completes.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.landario.android.app.debug.shital.MainActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class MainActivityCallback implements AdsManager.AdCompletionCallback {
    public final StartDownloadClickListener owner;

    public MainActivityCallback(StartDownloadClickListener startDownloadClickListener) {
        this.owner = startDownloadClickListener;
    }

    @Override
    public final void onComplete() {
        StartDownloadClickListener startDownloadClickListener = this.owner;
        startDownloadClickListener.activity.startActivity(new Intent(startDownloadClickListener.activity, MainActivity.class));
    }
}
