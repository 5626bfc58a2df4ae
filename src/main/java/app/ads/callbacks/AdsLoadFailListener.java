/*
 * Passes the a() callback of f.f.b.b.j.c on to AdsManager.startSplash, using the Context captured
 * at construction, so startup continues along the splash path.
 */
package app.ads.callbacks;

import android.content.Context;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public class AdsLoadFailListener implements f.f.b.b.j.c {
        public final Context context;

        public AdsLoadFailListener(Context context) {
            this.context = context;
        }

        @Override
        public void a() {
            AdsManager.startSplash(context);
        }
    }
