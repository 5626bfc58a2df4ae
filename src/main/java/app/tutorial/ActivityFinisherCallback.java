/*
 * A completion callback that closes the held HowToDownloadActivity by calling finish when
 * onComplete is invoked.
 */
package app.tutorial;

import com.landario.android.app.debug.shital.firebase.AdsManager;
import com.landario.android.app.debug.shital.how.HowToDownloadActivity;

public final class ActivityFinisherCallback implements AdsManager.AdCompletionCallback {
    public final HowToDownloadActivity activity;

    public ActivityFinisherCallback(HowToDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.finish();
    }

}
