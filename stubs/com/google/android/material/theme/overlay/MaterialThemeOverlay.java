// Stand-in for the Material theme overlay wrapper (not served here): this app has no overlay,
// so the context is returned as it is.
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialThemeOverlay {
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
