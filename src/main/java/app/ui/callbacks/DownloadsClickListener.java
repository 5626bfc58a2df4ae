/*
 * On each click, asks AdsManager to show the start ad over the held Home2Activity, passing a new
 * DownloadOpenCallback that wraps this listener.
 */
package app.ui.callbacks;

import android.view.View;

import com.landario.android.app.debug.shital.Home2Activity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public class DownloadsClickListener implements View.OnClickListener {

    public final Home2Activity activity;

    public DownloadsClickListener(Home2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdsManager.showStartAd(activity, new DownloadOpenCallback(this));
    }
}
