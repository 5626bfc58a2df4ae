/*
 * A Home screen click handler that opens the more-apps page through
 * AdsManager.AppUtils.openMoreApps, using the activity it was built with.
 */
package app.ui.callbacks;

import android.view.View;

import com.landario.android.app.debug.shital.Home2Activity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class MoreAppsClickListener implements View.OnClickListener {
    /**
     * The Home screen passed in at construction, kept for every later click.
     */
    public final Home2Activity activity;

    public MoreAppsClickListener(Home2Activity home2Activity) {
        this.activity = home2Activity;
    }

    /**
     * No ad is shown before this; the click goes straight to openMoreApps.
     */
    @Override
    public final void onClick(View view) {
        Home2Activity home2Activity = this.activity;
        AdsManager.AppUtils.openMoreApps(home2Activity);
    }
}
