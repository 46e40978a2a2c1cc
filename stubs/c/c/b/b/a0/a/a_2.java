// Stand-in for the Material theme overlay wrapper (not served here): this app has no overlay,
// so the context is returned as it is.
package c.c.b.b.a0.a;

import android.content.Context;
import android.util.AttributeSet;

public class a_2 {
    public static Context a(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
