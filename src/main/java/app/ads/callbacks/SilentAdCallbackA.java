package app.ads.callbacks;

import com.landario.android.app.debug.shital.firebase.AdsManager;

/**
 * Stateless singleton implementing LoadingDialog.LoadingStyle; it declares no members, and its one
 * INSTANCE is created when the class loads.
 */
public final class SilentAdCallbackA implements AdsManager.LoadingDialog.LoadingStyle {
        public static final SilentAdCallbackA INSTANCE = new SilentAdCallbackA();
    }
