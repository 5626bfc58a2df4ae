/*
 * Empties the held container of all its child views whenever the inherited c callback fires with
 * an m value.
 */
package app.ads.callbacks;

import android.view.ViewGroup;

import com.landario.android.app.debug.shital.firebase.AdsManager;

public class BannerAdClearer extends f.f.b.b.a.c {
    public final ViewGroup container;

    public BannerAdClearer(AdsManager.InterstitialAdManager manager, ViewGroup container) { 
        this.container = container;
    }
    
    @Override
    public void c(f.f.b.b.a.m error) {
        container.removeAllViews();
    }
}
