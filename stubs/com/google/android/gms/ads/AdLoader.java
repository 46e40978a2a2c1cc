// Stand-in for the ads SDK's AdLoader (ad service stand-in, no network): a is the context and
// b the built loader, which loads with z1(…, count) and tells with J() whether it still loads.
package com.google.android.gms.ads;

import android.content.Context;

import c.c.b.a.e.a.dz1;

public class AdLoader {
    public final Context a;
    public final dz1 b;

    public AdLoader(Context a, dz1 b) {
        this.a = a;
        this.b = b;
    }
}
