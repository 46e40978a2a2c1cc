package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Starts the app the way its user does, on files in Robolectric's storage folder. */
final class AppRun {
    static final int[] ENTRIES = {R.id.internal_storage, R.id.sd_card, R.id.compressed, R.id.extracted};

    static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    static File write(String path, String text) throws IOException {
        File file = new File(storage(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Launches MainActivity, taps its entry for type and starts the FileManager it asks for. */
    static FileManager open(int type) {
        // AsyncTasks run on the calling thread; their results come with idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ENTRIES[type]).performClick();
        FileManager fileManager = Robolectric.buildActivity(FileManager.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return fileManager;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The list row at position, laid out. */
    static View row(FileManager fileManager, int position) {
        fileManager.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        fileManager.recyclerView.layout(0, 0, 480, 4000);
        return fileManager.recyclerView.getChildAt(position - fileManager.recyclerView.getFirstVisiblePosition());
    }
}
