// Stand-in for the ads SDK's native ad listener wrapper (ad service stand-in, no network).
package c.c.b.a.e.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class x4 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public x4(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
