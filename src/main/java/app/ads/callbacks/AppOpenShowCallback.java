/*
 * Show callback for the ad held by AdsManager.AppOpenManager. c() sets the static isAdShowing
 * flag. a() clears the held ad and the flag, then calls loadAd for the next one. b() does nothing.
 */
package app.ads.callbacks;

import com.landario.android.app.debug.shital.firebase.AdsManager;
import com.landario.android.app.debug.shital.firebase.AdsManager.AppOpenManager.AppOpenRetry;

public class AppOpenShowCallback extends f.f.b.b.a.l_2 {
    public final AppOpenRetry owner;

    public AppOpenShowCallback(AppOpenRetry appOpenRetry) {
        this.owner = appOpenRetry;
    }

    @Override
    public void b(f.f.b.b.a.a adError) {
    }

    @Override
    public void a() {
        AdsManager.AppOpenManager manager = owner.manager;
        // loadedAd is cleared before loadAd so the manager no longer holds the ad that just
        // finished while the next one loads.
        manager.loadedAd = null;
        AdsManager.AppOpenManager.isAdShowing = false;
        manager.loadAd();
    }

    @Override
    public void c() {
        AdsManager.AppOpenManager.isAdShowing = true;
    }
}
