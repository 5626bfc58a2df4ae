/*
 * Click handler that shows the start ad from Home2Activity and then opens MainActivity through
 * MainActivityCallback, which reads this listener's activity field.
 */
package app.ui.callbacks;

import android.view.View;

import com.landario.android.app.debug.shital.Home2Activity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public class StartDownloadClickListener implements View.OnClickListener {

    public final Home2Activity activity;

    public StartDownloadClickListener(Home2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdsManager.showStartAd(activity, new MainActivityCallback(StartDownloadClickListener.this));
    }
}
