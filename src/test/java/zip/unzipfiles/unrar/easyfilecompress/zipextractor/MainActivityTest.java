/*
 * Starts the app the way the launcher does and checks two things. First, the banner slot is hidden
 * once its load reports no fill. Second, each entry view in AppRun.ENTRIES starts FileManager with
 * its own index as the int extra "type".
 */
package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: also the README's start command, which launches the app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherHidesUnfilledBannerAndOpensEachStartFolder() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The banner's failure answer is posted to the main looper, so it must run before the
        // visibility check.
        AppRun.idle();
        assertEquals(View.GONE, main.findViewById(R.id.banner_ad).getVisibility());

        for (int type = 0; type < AppRun.ENTRIES.length; type++) {
            main.findViewById(AppRun.ENTRIES[type]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(FileManager.class.getName(), started.getComponent().getClassName());
            // Defaulting to -1 makes a missing extra fail the check.
            assertEquals(type, started.getIntExtra("type", -1));
        }
    }
}
