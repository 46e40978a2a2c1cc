package app.filemanager.ui;

import android.os.RemoteException;

import zip.unzipfiles.unrar.easyfilecompress.zipextractor.FileManager;

/**
 * Collects each loaded native ad and inserts the collected ads once the loader reports it is idle.
 */
public class NativeAdLoadedListener implements c.c.b.a.a.m.j.a_2 {
    public final FileManager fileManager;

    @Override
    public void a(c.c.b.a.a.m.j nativeAd) {
        // Added before the check, so this ad is already in nativeAds when insertAds runs.
        fileManager.nativeAds.add(nativeAd);
        c.c.b.a.a.c_2 adLoader = fileManager.adLoader;
        // ask the loader whether it is still fetching ads
        boolean loading;
        try {
            loading = adLoader.b.J();
        } catch (RemoteException e) {
            b.p.a_2.S1("Failed to check if ad is loading.", e);
            // If the check fails, loading counts as finished, so ads are still inserted.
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
