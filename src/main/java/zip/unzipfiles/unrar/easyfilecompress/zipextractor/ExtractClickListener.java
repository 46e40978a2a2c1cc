/*
 * Handles the Extract tap for one archive. It closes the sheet, then either shows a ready
 * interstitial, so that ExtractCallback runs extraction when it closes, or requests a new ad and
 * extracts immediately. Both paths install the callback afterwards.
 */
package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import android.view.View;

import java.io.File;

public class ExtractClickListener implements View.OnClickListener {

    public final FileManager fileManager;
    public final File file;

    public ExtractClickListener(FileManager fileManager, File file) {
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
            fileManager.new ExtractTask(file).execute();
        }
        fileManager.interstitialAd.setAdListener(new ExtractCallback(this));
    }

}
