/*
 * Handles the "compress to 7z" tap for one file. It closes the sheet, then either shows a ready
 * interstitial, so that Compress7zCallback starts the work when it closes, or requests a new ad
 * and compresses at once. Both paths then install that callback.
 */
package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import android.view.View;

import java.io.File;

public class Compress7zClickListener implements View.OnClickListener {

    public final FileManager fileManager;
    public final File file;

    public Compress7zClickListener(FileManager fileManager, File file) {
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
            fileManager.new CompressSingleTask(file, "7z").execute();
        }
        fileManager.interstitialAd.setAdListener(new Compress7zCallback(this));
    }

}
