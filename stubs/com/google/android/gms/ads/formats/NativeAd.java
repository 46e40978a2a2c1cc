// Stand-in for the ads SDK's NativeAd (ad service stand-in, no network): Image is an ad image.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
