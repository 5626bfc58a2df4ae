package app.ads.callbacks;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public class DialogDismissTaskA implements Runnable {
        public final AdsManager.InterstitialAdManager adState;
        public final AdsManager.AdCompletionCallback callback;

        public DialogDismissTaskA(AdsManager.InterstitialAdManager adState, AdsManager.AdCompletionCallback callback) {
            this.adState = adState;
            this.callback = callback;
        }

        /**
         * Dismisses the dialog only if it exists and is showing, then clears waitingForStart and
         * pendingActivity, so an ad that loads after the time-out is kept for the next time instead
         * of being shown. onComplete runs last, so the callback sees the wait as already over.
         */
        @Override
        public void run() {
            if (adState.loadingDialog != null && adState.loadingDialog.isShowing()) {
                adState.loadingDialog.dismiss();
            }
            adState.waitingForStart = false;
            adState.pendingActivity = null;
            callback.onComplete();
        }
    }
