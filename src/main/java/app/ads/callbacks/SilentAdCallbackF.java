package app.ads.callbacks;

import com.landario.android.app.debug.shital.firebase.AdsManager;

/**
 * LoadingDialog.LoadingStyle singleton without fields or methods; its one INSTANCE exists from
 * class load onward.
 */
public final class SilentAdCallbackF implements AdsManager.LoadingDialog.LoadingStyle {
        public static final SilentAdCallbackF INSTANCE = new SilentAdCallbackF();
    }
