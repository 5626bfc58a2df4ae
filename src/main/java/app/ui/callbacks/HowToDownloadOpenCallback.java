/*
 * Ad-completion callback that opens HowToDownloadActivity from the activity held by the
 * HowToDownloadClickListener that created it, once the ad flow has finished.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.landario.android.app.debug.shital.firebase.AdsManager;
import com.landario.android.app.debug.shital.how.HowToDownloadActivity;

public final class HowToDownloadOpenCallback implements AdsManager.AdCompletionCallback {
    public final HowToDownloadClickListener owner;

    public HowToDownloadOpenCallback(HowToDownloadClickListener howToDownloadClickListener) {
        this.owner = howToDownloadClickListener;
    }

    @Override
    public final void onComplete() {
        HowToDownloadClickListener howToDownloadClickListener = this.owner;
        howToDownloadClickListener.activity.startActivity(new Intent(howToDownloadClickListener.activity, HowToDownloadActivity.class));
    }
}
