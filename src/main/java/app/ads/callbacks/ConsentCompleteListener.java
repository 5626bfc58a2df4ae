/*
 * Completion listener that branches on task.n(). When it is true, startup continues with
 * AdsManager.onRemoteConfigFetched; otherwise it falls back to AdsManager.startSplash, both with
 * the stored Context.
 */
package app.ads.callbacks;

import android.content.Context;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public final class ConsentCompleteListener implements f.f.b.b.j.d_2 {
    public final Context context;

    public ConsentCompleteListener(Context context2) {
        this.context = context2;
    }

    @Override
    public final void a(f.f.b.b.j.i_2 task) {
        if (task.n()) {
            AdsManager.onRemoteConfigFetched(this.context);
        } else {
            AdsManager.startSplash(this.context);
        }
    }
}
