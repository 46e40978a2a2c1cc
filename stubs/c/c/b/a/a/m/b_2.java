// Stand-in for the ads SDK's NativeAd (ad service stand-in, no network): b_3 is an ad image.
package c.c.b.a.a.m;

import android.graphics.drawable.Drawable;

public abstract class b_2 {
    public abstract static class b_3 {
        public abstract Drawable a();
    }
}
