/*
 * A completion callback that closes the held HowToDownloadTwitterActivity by calling finish when
 * onComplete is invoked.
 */
package app.tutorial;

import com.landario.android.app.debug.shital.firebase.AdsManager;
import com.landario.android.app.debug.shital.how.HowToDownloadTwitterActivity;

public final class TwitterFinisherCallback implements AdsManager.AdCompletionCallback {
    public final HowToDownloadTwitterActivity activity;
    public TwitterFinisherCallback(HowToDownloadTwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.finish();
    }

}
