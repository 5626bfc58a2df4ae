/*
 * Click handler on Home2Activity that shows the back ad. ExitAdCallback then decides whether to
 * show the exit dialog, open ExitActivity or close the app.
 */
package app.ui.callbacks;

import android.view.View;

import com.landario.android.app.debug.shital.Home2Activity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class Home2AdClickListener implements View.OnClickListener {
    public final Home2Activity activity;

    public Home2AdClickListener(Home2Activity home2Activity) {
        this.activity = home2Activity;
    }

    @Override
    public final void onClick(View view) {
        Home2Activity home2Activity = this.activity;
        AdsManager.showBackAd(home2Activity, new ExitAdCallback(home2Activity));
    }
}
