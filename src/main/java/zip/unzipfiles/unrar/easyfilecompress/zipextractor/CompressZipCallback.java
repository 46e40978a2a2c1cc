/*
 * Starts a zip compression of the file held by the click listener that installed this callback,
 * once the interstitial ad is closed.
 */
package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import com.google.android.gms.ads.AdListener;

public class CompressZipCallback extends AdListener {

    public final CompressZipClickListener clickListener;

    public CompressZipCallback(CompressZipClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAdClosed() {
        clickListener.fileManager.new CompressSingleTask(clickListener.file, "zip").execute();
    }
}
