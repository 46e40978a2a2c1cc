// Stand-in for the ads SDK's InterstitialAd (ad service stand-in, no network): every load is
// answered "no fill", so isLoaded() stays false and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public AdListener adListener;
    public int loadRequests;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest request) {
        loadRequests++;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void show() {
    }
}
