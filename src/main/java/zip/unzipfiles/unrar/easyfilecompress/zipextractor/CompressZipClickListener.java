/*
 * Handles the "compress to zip" tap for one file. It closes the sheet, then either shows a ready
 * interstitial, so that CompressZipCallback starts the work when it closes, or requests a new ad
 * and compresses at once. Both paths then install that callback.
 */
package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import android.view.View;

import java.io.File;

public class CompressZipClickListener implements View.OnClickListener {

    public final FileManager fileManager;
    public final File file;

    public CompressZipClickListener(FileManager fileManager, File file) {
        this.fileManager = fileManager;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        fileManager.bottomSheet.dismiss();
        if (fileManager.interstitialAd.isLoaded()) {
            fileManager.interstitialAd.show();
        } else {
            fileManager.loadInterstitial();
            fileManager.new CompressSingleTask(file, "zip").execute();
        }
        fileManager.interstitialAd.setAdListener(new CompressZipCallback(this));
    }

}
