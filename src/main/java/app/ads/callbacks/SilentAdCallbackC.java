package app.ads.callbacks;

import com.landario.android.app.debug.shital.firebase.AdsManager;

/**
 * LoadingDialog.LoadingStyle implementation with no state or members; the single INSTANCE is built
 * when the class is loaded.
 */
public final class SilentAdCallbackC implements AdsManager.LoadingDialog.LoadingStyle {
        public static final SilentAdCallbackC INSTANCE = new SilentAdCallbackC();
    }
