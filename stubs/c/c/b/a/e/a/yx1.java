// Stand-in for the ads SDK's AdListener wrapper (ad service stand-in, no network).
package c.c.b.a.e.a;

import com.google.android.gms.ads.AdListener;

public class yx1 {
    public final AdListener listener;

    public yx1(AdListener listener) {
        this.listener = listener;
    }
}
