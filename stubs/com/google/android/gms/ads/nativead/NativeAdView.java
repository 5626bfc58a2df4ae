package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import f.f.b.b.a.b0.b;

/** Stand-in for the ad library's native ad view: the frame a native ad is shown in. */
public class NativeAdView extends FrameLayout {
    public b nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(b nativeAd) {
        this.nativeAd = nativeAd;
    }
}
