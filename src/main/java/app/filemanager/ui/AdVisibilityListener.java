package app.filemanager.ui;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import zip.unzipfiles.unrar.easyfilecompress.zipextractor.FileManager;

/**
 * Shows the banner on onAdLoaded() and hides it with GONE on onAdFailedToLoad(), so a failed
 * banner takes no space.
 */
public class AdVisibilityListener extends AdListener {
    public final AdView adView;

    public AdVisibilityListener(FileManager fileManager, AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }
}
