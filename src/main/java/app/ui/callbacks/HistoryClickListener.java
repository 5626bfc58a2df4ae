/*
 * On a tap, asks AdsManager to show its start ad and hands it a HistoryOpenCallback wrapping this
 * listener.
 */
package app.ui.callbacks;

import android.view.View;

import com.landario.android.app.debug.shital.Home2Activity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public class HistoryClickListener implements View.OnClickListener {

    public final Home2Activity activity;

    public HistoryClickListener(Home2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdsManager.showStartAd(activity, new HistoryOpenCallback(this));
    }
}
