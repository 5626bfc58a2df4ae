package app.ads.callbacks;

import com.landario.android.app.debug.shital.firebase.AdsManager;

/**
 * Memberless LoadingDialog.LoadingStyle singleton; its INSTANCE is created once at class load and
 * carries no state.
 */
public final class SilentAdCallbackD implements AdsManager.LoadingDialog.LoadingStyle {
        public static final SilentAdCallbackD INSTANCE = new SilentAdCallbackD();
    }
