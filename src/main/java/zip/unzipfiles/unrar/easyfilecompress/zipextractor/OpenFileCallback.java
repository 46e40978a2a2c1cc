/*
 * Opens the listener's file through the activity's openFile once the interstitial ad is closed.
 */
package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import com.google.android.gms.ads.AdListener;

public class OpenFileCallback extends AdListener {

    public final OpenFileClickListener clickListener;

    public OpenFileCallback(OpenFileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAdClosed() {
        clickListener.fileManager.openFile(clickListener.file);
    }
}
