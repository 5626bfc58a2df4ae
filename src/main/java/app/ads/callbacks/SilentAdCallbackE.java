package app.ads.callbacks;

import com.landario.android.app.debug.shital.firebase.AdsManager;

/**
 * Stateless singleton of LoadingDialog.LoadingStyle; it adds no members, and INSTANCE is created
 * when the class loads.
 */
public final class SilentAdCallbackE implements AdsManager.LoadingDialog.LoadingStyle {
        public static final SilentAdCallbackE INSTANCE = new SilentAdCallbackE();
    }
