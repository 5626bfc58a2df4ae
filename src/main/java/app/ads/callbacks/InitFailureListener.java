/*
 * Failure listener: the exception passed to e() is not inspected, and startup continues through
 * AdsManager.startSplash with the stored Context.
 */
package app.ads.callbacks;

import android.content.Context;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public class InitFailureListener implements f.f.b.b.j.e_2 {
        public final Context context;

        public InitFailureListener(Context context) {
            this.context = context;
        }

        @Override
        public void e(Exception e) {
            AdsManager.startSplash(context);
        }
    }
