/*
 * Receives a loaded native ad and places it in container. The ads_unified_item layout is inflated
 * and filled by InterstitialAdManager.populateNativeAdView. When the activity is already
 * destroyed, nothing is inflated and the ad instead goes through the y80 branch, where a
 * RemoteException is handed to f.f.b.b.b.a.L2.
 */
package app.ads.callbacks;

import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.kolhil.allvideodownloader.freevideodownloader.R;
import com.landario.android.app.debug.shital.firebase.AdsManager;

import f.f.b.b.g.a.y80;

public final class NativeAdItemListener implements f.f.b.b.a.b0.b.c {
    public final androidx.appcompat.app.AppCompatActivity activity;
    public final ViewGroup container;

    public NativeAdItemListener(androidx.appcompat.app.AppCompatActivity activity, ViewGroup viewGroup) {
        this.activity = activity;
        this.container = viewGroup;
    }

    @Override
    public final void a(f.f.b.b.a.b0.b nativeAd) {
        if (activity.isDestroyed()) {
            // The activity is gone, so the loaded ad is released instead of shown
            y80 loadedAd = (y80) nativeAd;
            try {
                loadedAd.a_4.p();
            } catch (RemoteException e) {
                f.f.b.b.b.a.L2("", e);
            }
        } else {
            // Inflated with a null parent, so the view gets default layout params from container
            // when addView runs.
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_unified_item, null);
            AdsManager.InterstitialAdManager.populateNativeAdView(nativeAd, adView);
            // removeAllViews runs first so container holds only this ad view, even if the listener
            // fires again for the same container.
            container.removeAllViews();
            container.addView(adView);
        }
    }
}
