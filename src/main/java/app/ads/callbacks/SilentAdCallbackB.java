package app.ads.callbacks;

import com.landario.android.app.debug.shital.firebase.AdsManager;

/**
 * Stateless LoadingDialog.LoadingStyle singleton with no members of its own; INSTANCE is created
 * once, when the class loads.
 */
public final class SilentAdCallbackB implements AdsManager.LoadingDialog.LoadingStyle {
        public static final SilentAdCallbackB INSTANCE = new SilentAdCallbackB();
    }
