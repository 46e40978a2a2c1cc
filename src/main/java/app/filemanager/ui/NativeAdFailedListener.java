/*
 * Handles a failed native ad load. It logs the failure, and once the loader reports that it is no
 * longer loading, it calls FileManager.insertAds and clears fileManager.adsLoaded.
 */
package app.filemanager.ui;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;

import zip.unzipfiles.unrar.easyfilecompress.zipextractor.FileManager;

public class NativeAdFailedListener extends AdListener {
    public final FileManager fileManager;

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                + " load another.");
        AdLoader adLoader = fileManager.adLoader;
        // ask the loader whether it is still fetching ads
        boolean loading;
        try {
            loading = adLoader.b.J();
        } catch (RemoteException e) {
            b.p.a_2.S1("Failed to check if ad is loading.", e);
            // A RemoteException from the check counts as not loading, so the insertion step still
            // runs.
            loading = false;
        }
        if (!loading) {
            FileManager.insertAds(fileManager);
            fileManager.adsLoaded = false;
        }
    }

    public NativeAdFailedListener(FileManager fileManager) {
        this.fileManager = fileManager;
    }
}
