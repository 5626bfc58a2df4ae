/*
 * Ad-completion callback that opens HistoryActivity from the activity of the HistoryClickListener
 * that created it, once the ad flow is done.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.landario.android.app.debug.shital.firebase.AdsManager;
import com.landario.android.app.debug.shital.history_feature.HistoryActivity;

public final class HistoryOpenCallback implements AdsManager.AdCompletionCallback {
    public final HistoryClickListener owner;

    public HistoryOpenCallback(HistoryClickListener historyClickListener) {
        this.owner = historyClickListener;
    }

    @Override
    public final void onComplete() {
        HistoryClickListener historyClickListener = this.owner;
        // The owner's activity is read here, so it must still be usable when the ad ends.
        historyClickListener.activity.startActivity(new Intent(historyClickListener.activity, HistoryActivity.class));
    }
}
