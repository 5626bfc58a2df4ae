/*
 * Runnable that drops AdsManager.splashHandler, clears loadingSplash and then goes to showMainAds;
 * with loadingSplash false, a load listener that finishes later keeps its ad without showing it.
 */
package app.ads.callbacks;

import android.content.Context;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public class ResetAdsRunnable implements Runnable {
        public final Context context;

        public ResetAdsRunnable(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            AdsManager.splashHandler = null;
            AdsManager.loadingSplash = false;
            AdsManager.showMainAds(context);
        }
    }
