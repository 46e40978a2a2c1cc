// Stand-in for the ads SDK's banner AdView (ad service stand-in, no network): an empty slot
// whose every load a(request) is answered "no fill": its listener gets c(3) on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.c.b.a.a.b_2;
import c.c.b.a.a.d_2;
import c.c.b.a.e.a.dz1;

public class AdView extends FrameLayout {
    public b_2 adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.c(dz1.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void setAdListener(b_2 listener) {
        adListener = listener;
    }
}
