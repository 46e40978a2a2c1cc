/*
 * Receives each loaded native ad and appends it to fileManager.nativeAds. When the loader is no
 * longer loading, it calls FileManager.insertAds with the ads gathered so far and clears
 * adsLoaded.
 */
package app.filemanager.ui;

import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import zip.unzipfiles.unrar.easyfilecompress.zipextractor.FileManager;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final FileManager fileManager;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        fileManager.nativeAds.add(nativeAd);
        AdLoader adLoader = fileManager.adLoader;
        // ask the loader whether it is still fetching ads
        boolean loading;
        try {
            loading = adLoader.b.J();
        } catch (RemoteException e) {
            b.p.a_2.S1("Failed to check if ad is loading.", e);
            // If the check throws RemoteException, loading counts as finished, so the ads
            // collected so far are still inserted.
            loading = false;
        }
        if (!loading) {
            FileManager.insertAds(fileManager);
            fileManager.adsLoaded = false;
        }
    }

    public NativeAdLoadedListener(FileManager fileManager) {
        this.fileManager = fileManager;
    }
}
