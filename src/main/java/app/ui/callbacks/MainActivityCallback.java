package app.ui.callbacks;

import android.content.Intent;

import com.landario.android.app.debug.shital.MainActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class MainActivityCallback implements AdsManager.AdCompletionCallback {
    public final Home2ExitClickListener owner;

    public MainActivityCallback(Home2ExitClickListener home2ExitClickListener) {
        this.owner = home2ExitClickListener;
    }

    /**
     * After the start ad, opens MainActivity from the listener's Home2 activity, which is not
     * finished.
     */
    @Override
    public final void onComplete() {
        Home2ExitClickListener home2ExitClickListener = this.owner;
        home2ExitClickListener.activity.startActivity(new Intent(home2ExitClickListener.activity, MainActivity.class));
    }
}
