// Stand-in for the ads SDK's request parcel (ad service stand-in, no network): a(context, data)
// joins a request's data with the context it is made in.
package c.c.b.a.e.a;

import android.content.Context;

public class fy1 {
    public final Context context;
    public final u data;

    public fy1(Context context, u data) {
        this.context = context;
        this.data = data;
    }

    public static fy1 a(Context context, u data) {
        return new fy1(context, data);
    }
}
