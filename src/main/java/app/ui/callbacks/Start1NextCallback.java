/*
 * Moves from Start1Activity to Start2Activity after the next-button ad completes, using the
 * activity held by the Start1Activity.NextClickListener that created it. Start1Activity is not
 * finished here.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.landario.android.app.debug.shital.Start1Activity;
import com.landario.android.app.debug.shital.Start2Activity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class Start1NextCallback implements AdsManager.AdCompletionCallback {
    public final Start1Activity.NextClickListener owner;

    public Start1NextCallback(Start1Activity.NextClickListener nextClickListener) {
        this.owner = nextClickListener;
    }

    @Override
    public final void onComplete() {
        Start1Activity.NextClickListener nextClickListener = this.owner;
        nextClickListener.activity.startActivity(new Intent(nextClickListener.activity, Start2Activity.class));
    }
}
