package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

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

    /** The list row at position, laid out tall enough to hold every row. */
    static View row(FileManager fileManager, int position) {
        fileManager.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        fileManager.recyclerView.layout(0, 0, 480, 8000);
        return fileManager.recyclerView.getChildAt(position);
    }

    /** Opens the options sheet of the row at position and taps the sheet's row sheetRowId. */
    static void sheet(FileManager fileManager, int position, int sheetRowId) {
        row(fileManager, position).findViewById(R.id.list_menu_item).performClick();
        fileManager.bottomSheet.findViewById(sheetRowId).performClick();
        idle();
    }

    /** Taps an item of the toolbar's options menu. */
    static void menu(FileManager fileManager, int itemId) {
        ((Toolbar) fileManager.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Taps a button of the dialog shown last. */
    static void answerDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** The names that the list's file rows show, in order. */
    static List<String> rowNames(FileManager fileManager) {
        List<String> names = new ArrayList<>();
        row(fileManager, 0);
        for (int i = 0; i < fileManager.recyclerView.getChildCount(); i++) {
            TextView name = fileManager.recyclerView.getChildAt(i).findViewById(R.id.item_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
