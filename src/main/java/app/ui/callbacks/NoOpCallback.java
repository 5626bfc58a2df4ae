/*
 * Ad-completion callback whose onComplete does nothing. It is shared through the single INSTANCE,
 * so callers need not allocate one.
 */
package app.ui.callbacks;

import com.landario.android.app.debug.shital.SettingActivity;
import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class NoOpCallback implements AdsManager.AdCompletionCallback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void onComplete() {
        int i = SettingActivity.DEFAULT_VALUE;
    }
}
