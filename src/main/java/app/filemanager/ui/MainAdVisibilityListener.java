package app.filemanager.ui;

import android.view.View;

import com.google.android.gms.ads.AdView;

import zip.unzipfiles.unrar.easyfilecompress.zipextractor.MainActivity;

/**
 * Shows the banner on f() and hides it with GONE on c(), so a failed banner takes no space.
 */
public class MainAdVisibilityListener extends c.c.b.a.a.b_2 {
    public final AdView adView;

    public MainAdVisibilityListener(MainActivity mainActivity, AdView adView) {
        this.adView = adView;
    }

    @Override
    public void c(int errorCode) {
        adView.setVisibility(View.GONE);
    }

    @Override
    public void f() {
        adView.setVisibility(View.VISIBLE);
    }
}
