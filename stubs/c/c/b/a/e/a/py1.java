// Stand-in for the ads SDK's loader creation task (ad service stand-in, no network).
package c.c.b.a.e.a;

import android.content.Context;

public class py1 {
    public final ky1 client;
    public final String adUnitId;
    public final oa adapterCreator;

    public py1(ky1 client, Context context, String adUnitId, oa adapterCreator) {
        this.client = client;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    /** Creates the native ad loader for this ad unit. */
    public dz1 b(Context context, boolean remote) {
        return new dz1(context, adUnitId);
    }
}
