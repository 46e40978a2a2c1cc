/*
 * Shows the launcher screen: it loads a banner ad, hands the ad's events to
 * MainAdVisibilityListener, and makes each of four entries start FileManager with an int extra
 * "type" from 0 to 3.
 */
package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.filemanager.ui.MainAdVisibilityListener;

/**
 * The launcher: a banner and four entries, each opening FileManager on its start folder.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdView mAdView = findViewById(R.id.banner_ad);
        mAdView.loadAd(new AdRequest.Builder().build());
        // The listener gets this activity and the banner it watches; the banner's visibility is
        // left to that listener.
        mAdView.setAdListener(new MainAdVisibilityListener(this, mAdView));

        // type 0 internal storage, 1 SD card, 2 Compressed, 3 Extracted
        int[] entries = {R.id.internal_storage, R.id.sd_card, R.id.compressed, R.id.extracted};
        for (int type = 0; type < entries.length; type++) {
            // The anonymous listener can only capture an effectively final local, and type changes
            // on every loop pass, so each pass keeps its own copy.
            final int folder = type;
            findViewById(entries[type]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra is the entry's index in entries, so tapping sd_card sends "type" 1
                    // and extracted sends 3.
                    startActivity(new Intent(MainActivity.this, FileManager.class).putExtra("type", folder));
                }
            });
        }
    }
}
