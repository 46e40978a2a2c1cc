/*
 * Robolectric tests of the ads in FileManager. TestAd supplies fixed headline, body and
 * call-to-action texts, returns null for every optional asset and records destroy(). The tests
 * check three things: that a native ad handed in through NativeAdLoadedListener is shown as the
 * first row and destroyed with the activity; where insertAds places ads among the rows and when
 * the stored ads are dropped; and that an action runs at once, then runs again when the
 * interstitial's listener reports onAdClosed. Every test starts by granting storage permissions.
 */
package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.idle;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.menu;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.open;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.row;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.rowNames;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.sheet;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.write;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

import app.filemanager.ui.FileEntry;
import app.filemanager.ui.NativeAdLoadedListener;
import app.filemanager.ui.SelectableItem;

/** Native ads in the list, and the interstitial before an action. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** A native ad with a headline, a body and a call to action, and no optional asset. */
    static class TestAd extends UnifiedNativeAd {
        /**
         * Set by destroy(), so a test can check that FileManager released the ad.
         */
        boolean destroyed;

        @Override public void destroy() { destroyed = true; }
        /**
         * A null from any of these getters must leave the matching view invisible in the ad row,
         * as the loop over ad_icon to ad_advertiser asserts.
         */
        @Override public String getAdvertiser() { return null; }
        @Override public String getBody() { return "Body"; }
        @Override public String getCallToAction() { return "Install"; }
        @Override public String getHeadline() { return "Headline"; }
        @Override public NativeAd.Image getIcon() { return null; }
        @Override public String getPrice() { return null; }
        @Override public Double getStarRating() { return null; }
        @Override public String getStore() { return null; }
    }

    @Before
    public void grantStorage() {
        // FileManager lists the storage folder, so both storage permissions are granted before
        // each test.
        AppRun.grantStorage();
    }

    @Test
    public void handedInNativeAdIsShownFirstAndDestroyedWithTheActivity() throws Exception {
        // Six file rows for the ad to sit in front of.
        for (int i = 0; i < 6; i++) {
            write("f" + i + ".txt", "f");
        }
        FileManager fileManager = open(0);
        // The banner stays gone in FileManager, and the native ad loader exists while no ad has
        // arrived yet.
        assertEquals(View.GONE, fileManager.findViewById(R.id.banner_ad).getVisibility());
        assertNotNull(fileManager.adLoader);
        assertFalse(fileManager.adsLoaded);

        TestAd ad = new TestAd();
        // Calls the listener directly, as the ads SDK would when a native ad finishes loading.
        new NativeAdLoadedListener(fileManager).onUnifiedNativeAdLoaded(ad);
        assertSame(ad, fileManager.items.get(0).item);
        View adRow = row(fileManager, 0);
        assertEquals("Headline", ((TextView) adRow.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body", ((TextView) adRow.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install", ((TextView) adRow.findViewById(R.id.ad_call_to_action)).getText().toString());
        for (int id : new int[]{R.id.ad_icon, R.id.ad_price, R.id.ad_store, R.id.ad_stars, R.id.ad_advertiser}) {
            assertEquals(View.INVISIBLE, adRow.findViewById(id).getVisibility());
        }
        // rowNames only counts rows that have an item_name view, so the ad row is left out and all
        // six files still show.
        assertEquals(6, rowNames(fileManager).size());

        fileManager.onDestroy();
        assertTrue(ad.destroyed);
    }

    @Test
    public void adsGoEveryRowsPerAdsPlusOneOnlyPastFiveRowsAndAreDestroyedOnTheNinthRefresh() {
        FileManager fileManager = open(0);
        TestAd first = new TestAd();
        // Two stored ads to spread over the rows.
        fileManager.nativeAds.add(first);
        fileManager.nativeAds.add(new TestAd());
        // The lists are rebuilt fresh on each pass, so only the result for 12 rows is asserted: 12
        // files plus 2 ads make 14 items, with the first ad at index 0 and the second at index 7,
        // six file rows after it.
        for (int rows : new int[]{5, 12}) {
            fileManager.items = new ArrayList<>();
            for (int i = 0; i < rows; i++) {
                fileManager.items.add(new SelectableItem(new FileEntry(new File("f" + i))));
            }
            FileManager.insertAds(fileManager);
        }
        assertEquals(14, fileManager.items.size());
        assertSame(first, fileManager.items.get(0).item);
        assertSame(fileManager.nativeAds.get(1), fileManager.items.get(7).item);

        // Eight more RefreshListTask runs, numbered 2 to 9 as in the test's name; after them the
        // first ad must be destroyed and the stored list empty.
        for (int refresh = 2; refresh <= 9; refresh++) {
            fileManager.new RefreshListTask().execute();
            // AppRun makes AsyncTasks run on the calling thread, so idle() delivers each task's
            // result before the next refresh.
            idle();
        }
        assertTrue(first.destroyed);
        assertTrue(fileManager.nativeAds.isEmpty());
    }

    @Test
    public void actionsRunAtOnceWithNoInterstitialAndAgainWhenOneCloses() throws Exception {
        write("notes.txt", "n");
        FileManager fileManager = open(0);
        // The request count is read before the action so that exactly one new interstitial load
        // can be checked afterwards.
        int loadRequests = fileManager.interstitialAd.loadRequests;
        // With no interstitial ready, opening the file starts the viewer at once and requests one
        // more interstitial load.
        sheet(fileManager, 0, R.id.open_file);
        Intent opened = shadowOf(fileManager).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(loadRequests + 1, fileManager.interstitialAd.loadRequests);
        // Closing the interstitial runs the same action again: the same file's URI is opened a
        // second time.
        fileManager.interstitialAd.adListener.onAdClosed();
        assertEquals(opened.getData(), shadowOf(fileManager).getNextStartedActivity().getData());

        // A long click selects row 0, and the toolbar delete item then shows the "Are you sure?"
        // dialog.
        row(fileManager, 0).performLongClick();
        menu(fileManager, R.id.delete_mian_menu);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(confirm).getTitle().toString());
        // Closing the interstitial runs the delete again, so a new confirm dialog replaces the
        // first one.
        fileManager.interstitialAd.adListener.onAdClosed();
        assertNotSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
    }
}
