// Stand-in for the ads SDK's UnifiedNativeAd (ad service stand-in, no network): the assets the
// list shows; the stand-in loader never hands one in.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public abstract void destroy();

    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract NativeAd.Image getIcon();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract String getStore();

    /** Told of each loaded native ad. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
