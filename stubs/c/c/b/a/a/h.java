// Stand-in for the ads SDK's InterstitialAd (ad service stand-in, no network): every load is
// answered "no fill", so a() (loaded) stays false and f() (show) has nothing to show.
package c.c.b.a.a;

import android.content.Context;

public class h {
    public final Context context;
    public String adUnitId;
    public b_2 adListener;
    public int loadRequests;

    public h(Context context) {
        this.context = context;
    }

    public boolean a() {
        return false;
    }

    public void b(d_2 request) {
        loadRequests++;
    }

    public void c(b_2 listener) {
        adListener = listener;
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void f() {
    }
}
