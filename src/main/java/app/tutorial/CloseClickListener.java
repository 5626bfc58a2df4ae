/*
 * A click listener that finishes the held HowToDownloadActivity on any click, whichever view was
 * tapped.
 */
package app.tutorial;

import android.view.View;

import com.landario.android.app.debug.shital.how.HowToDownloadActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final HowToDownloadActivity activity;

    public CloseClickListener(HowToDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
