/*
 * Handles the Open tap for one file. It closes the sheet, then either shows a ready interstitial,
 * so that OpenFileCallback opens the file when it closes, or requests a new ad and opens the file
 * immediately. Both paths install that callback.
 */
package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import android.view.View;

import java.io.File;

public class OpenFileClickListener implements View.OnClickListener {

    public final FileManager fileManager;
    public final File file;

    public OpenFileClickListener(FileManager fileManager, File file) {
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
            fileManager.openFile(file);
        }
        fileManager.interstitialAd.setAdListener(new OpenFileCallback(this));
    }

}
