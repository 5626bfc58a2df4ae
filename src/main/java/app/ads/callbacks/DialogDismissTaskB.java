/*
 * Runnable that ends the wait marked by waitingForStart. It dismisses loadingDialog when that
 * exists and is showing, clears the flag, then calls onComplete. Unlike DialogDismissTaskA, it
 * leaves pendingActivity as it is.
 */
package app.ads.callbacks;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public class DialogDismissTaskB implements Runnable {
        public final AdsManager.InterstitialAdManager adState;
        public final AdsManager.AdCompletionCallback callback;

        public DialogDismissTaskB(AdsManager.InterstitialAdManager adState, AdsManager.AdCompletionCallback callback) {
            this.adState = adState;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (adState.loadingDialog != null && adState.loadingDialog.isShowing()) {
                adState.loadingDialog.dismiss();
            }
            // The flag is cleared before onComplete, so the callback already sees the wait as
            // over.
            adState.waitingForStart = false;
            callback.onComplete();
        }
    }
