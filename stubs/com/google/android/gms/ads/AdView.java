// Stand-in for the ads SDK's banner AdView (ad service stand-in, no network): an empty slot
// whose every loadAd(request) is answered "no fill": its listener gets onAdFailedToLoad(3) on
// the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.c.b.a.e.a.dz1;

public class AdView extends FrameLayout {
    public AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(dz1.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }
}
