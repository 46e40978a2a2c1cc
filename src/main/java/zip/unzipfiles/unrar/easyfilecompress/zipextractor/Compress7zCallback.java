/*
 * Starts a 7z compression of the file held by the click listener that installed this callback,
 * once the interstitial ad is closed.
 */
package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import com.google.android.gms.ads.AdListener;

public class Compress7zCallback extends AdListener {

    public final Compress7zClickListener clickListener;

    public Compress7zCallback(Compress7zClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAdClosed() {
        clickListener.fileManager.new CompressSingleTask(clickListener.file, "7z").execute();
    }
}
