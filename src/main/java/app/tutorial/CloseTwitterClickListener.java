/*
 * A click listener that finishes the held HowToDownloadTwitterActivity on any click, whichever
 * view was tapped.
 */
package app.tutorial;

import android.view.View;

import com.landario.android.app.debug.shital.how.HowToDownloadTwitterActivity;

public final class CloseTwitterClickListener implements View.OnClickListener {
    public final HowToDownloadTwitterActivity activity;

    public CloseTwitterClickListener(HowToDownloadTwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
