/*
 * Runs the activity's ExtractTask on the listener's file once the interstitial closes.
 * ExtractClickListener installs it on every tap.
 */
package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import com.google.android.gms.ads.AdListener;

public class ExtractCallback extends AdListener {
    public final ExtractClickListener clickListener;

    public ExtractCallback(ExtractClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAdClosed() {
        clickListener.fileManager.new ExtractTask(clickListener.file).execute();
    }
}
