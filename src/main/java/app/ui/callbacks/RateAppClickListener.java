/*
 * A Home screen click handler that starts the rating flow through AdsManager.AppUtils.rateApp from
 * the activity given at construction.
 */
package app.ui.callbacks;

import android.view.View;

import com.landario.android.app.debug.shital.Home2Activity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public class RateAppClickListener implements View.OnClickListener {

    public final Home2Activity activity;

    public RateAppClickListener(Home2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Calls AppUtils.rateApp directly on click. No ad is shown first.
        AdsManager.AppUtils.rateApp(activity);
    }
}
