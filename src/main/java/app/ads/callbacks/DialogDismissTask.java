/*
 * A Runnable that, when run, closes the manager's loading dialog if it is showing and then calls d
 * on the manager's startInterstitialAd with the stored activity.
 */
package app.ads.callbacks;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public class DialogDismissTask implements Runnable {
    public final AdsManager.InterstitialAdManager owner;
    public final androidx.appcompat.app.AppCompatActivity target;

    public DialogDismissTask(AdsManager.InterstitialAdManager owner, androidx.appcompat.app.AppCompatActivity target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void run() {
        // Each step checks for null first, so the task skips any field that is not yet set.
        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) owner.loadingDialog.dismiss();
        if (owner.startInterstitialAd != null) owner.startInterstitialAd.d(target);
    }
}
