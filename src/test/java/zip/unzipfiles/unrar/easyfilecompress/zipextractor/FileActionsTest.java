/*
 * Robolectric tests of FileManager's per-item actions on files written into the storage folder.
 * They cover opening through the app's FileProvider, choosing the MIME type from the extension,
 * toggling selection together with the toolbar options item, which rows the options sheet shows
 * for an archive or another file, renaming with the extension kept, deleting from the sheet or
 * from the toolbar, and the properties dialog with a folder's size summed. Each test grants
 * storage permissions, opens the internal storage entry and drives the UI through AppRun's
 * helpers.
 */
package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.answerDialog;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.idle;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.menu;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.open;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.row;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.rowNames;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.sheet;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.storage;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.write;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Open, select, the options sheet, rename, delete, properties. */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {

    /**
     * Both storage permissions are granted before each test so the list can be read and changed.
     */
    @Before
    public void grantStorage() {
        AppRun.grantStorage();
    }

    /**
     * Tapping the row and choosing Open from the sheet must both give the same content URI, whose
     * authority is the package name plus ".provider" and whose content reads back as "hello".
     */
    @Test
    public void tappedFileOpensThroughTheFileProvider() throws Exception {
        write("notes.txt", "hello");
        FileManager fileManager = open(0);
        row(fileManager, 0).performClick();
        Intent view = shadowOf(fileManager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals(fileManager.getPackageName() + ".provider", view.getData().getAuthority());
        try (InputStream in = fileManager.getContentResolver().openInputStream(view.getData())) {
            assertEquals("hello", new String(in.readAllBytes()));
        }

        sheet(fileManager, 0, R.id.open_file);
        assertEquals(view.getData(), shadowOf(fileManager).getNextStartedActivity().getData());
    }

    @Test
    public void fileThatNoAppViewsSaysSo() throws Exception {
        write("data.bin", "b");
        FileManager fileManager = open(0);
        // With activity checking on, starting an intent that no activity handles fails, and the
        // app must answer with the "No App Found!" toast.
        shadowOf(fileManager.getApplication()).checkActivities(true);
        sheet(fileManager, 0, R.id.open_file);
        assertEquals("No App Found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mimeTypeFollowsTheExtension() {
        FileManager fileManager = open(0);
        String[][] types = {{"a.mp3", "audio/*"}, {"b.jpg", "image/*"}, {"c.mkv", "video/*"},
                {"d.zip", "application/zip"}, {"e.rar", "application/x-rar-compressed"}, {"f.apk", "application/*"}};
        for (String[] type : types) {
            fileManager.openFile(new File(storage(), type[0]));
            // The file name is passed as the message, so a failure says which extension went
            // wrong.
            assertEquals(type[0], type[1], shadowOf(fileManager).getNextStartedActivity().getType());
        }
    }

    @Test
    public void selectionTogglesAndShowsTheMenuItemWhileAnyIsSelected() throws Exception {
        write("a.txt", "a");
        write("b.txt", "b");
        FileManager fileManager = open(0);
        // The options item is reached through the class and stays hidden while nothing is
        // selected.
        assertFalse(FileManager.optionsMenuItem.isVisible());

        // A long click selects row 0 and shows the options item; from then on a plain click
        // selects a row instead of opening it, so no activity is started.
        row(fileManager, 0).performLongClick();
        assertTrue(fileManager.items.get(0).selected);
        assertTrue(FileManager.optionsMenuItem.isVisible());
        row(fileManager, 1).performClick();
        assertTrue(fileManager.items.get(1).selected);
        assertNull(shadowOf(fileManager).getNextStartedActivity());

        // A second long click on row 0 clears it, and unchecking row 1's checkbox clears the last
        // selection, which hides the options item again.
        row(fileManager, 0).performLongClick();
        CheckBox checkBox = row(fileManager, 1).findViewById(R.id.checkbox_select);
        assertTrue(checkBox.isChecked());
        checkBox.performClick();
        assertFalse(fileManager.items.get(1).selected);
        assertFalse(FileManager.optionsMenuItem.isVisible());
    }

    @Test
    public void sheetHidesCompressForArchivesAndExtractForOtherFiles() throws Exception {
        write("pack.tar.gz", "p");
        write("photo.png", "p");
        FileManager fileManager = open(0);
        int[] rows = {R.id.open_file, R.id.compress_zip_file, R.id.compress_7z_file, R.id.extract_file,
                R.id.rename_file, R.id.delete_file, R.id.properties_file};
        // 0 is View.VISIBLE and 8 is View.GONE. pack.tar.gz comes first and gets Extract with no
        // Compress rows, while photo.png gets the reverse.
        int[][] visible = {{0, 8, 8, 0, 0, 0, 0}, {0, 0, 0, 8, 0, 0, 0}};
        for (int position = 0; position < 2; position++) {
            row(fileManager, position).findViewById(R.id.list_menu_item).performClick();
            assertTrue(fileManager.bottomSheet.isShowing());
            for (int i = 0; i < rows.length; i++) {
                assertEquals(visible[position][i], fileManager.bottomSheet.findViewById(rows[i]).getVisibility());
            }
            fileManager.bottomSheet.dismiss();
        }
    }

    /**
     * Opens Rename from row position's sheet, types name into the dialog's EditText and confirms
     * it.
     */
    static void rename(FileManager fileManager, int position, String name) {
        sheet(fileManager, position, R.id.rename_file);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        answerDialog(BUTTON_POSITIVE);
    }

    @Test
    public void renameKeepsTheExtensionOrSaysItFailed() throws Exception {
        write("notes.txt", "n");
        write("v1.2/readme", "r");
        write("plan.txt", "p");
        FileManager fileManager = open(0);

        // The rows are v1.2, notes.txt and plan.txt; renaming notes.txt to "diary" keeps ".txt",
        // and the rows re-sort to v1.2, diary.txt, plan.txt.
        rename(fileManager, 1, "diary");
        assertEquals("Renamed", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(storage(), "diary.txt").exists());
        assertEquals(asList("v1.2", "diary.txt", "plan.txt"), rowNames(fileManager));

        // diary.txt renamed to "plan" would clash with plan.txt, so the rename fails and plan.txt
        // keeps its text.
        rename(fileManager, 1, "plan");
        assertEquals("File not renamed", ShadowToast.getTextOfLatestToast());
        assertEquals("p", Files.readString(new File(storage(), "plan.txt").toPath()));

        // A name with a slash also fails, and diary.txt stays where it was.
        rename(fileManager, 1, "no/such");
        assertEquals("File not renamed", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(storage(), "diary.txt").exists());

        // Tapping the folder row opens v1.2; readme has no extension, so the new name "guide" is
        // used as it is, even though the folder's name has a dot.
        row(fileManager, 0).performClick();
        idle();
        rename(fileManager, 0, "guide");
        assertTrue(new File(storage(), "v1.2/guide").exists());
    }

    @Test
    public void deleteRemovesTheFolderWithItsFilesAndItsRow() throws Exception {
        // Folders come first, so row 0 is "old", which still holds a file when it is deleted.
        write("old/inner.txt", "x");
        write("keep.txt", "k");
        FileManager fileManager = open(0);
        sheet(fileManager, 0, R.id.delete_file);
        answerDialog(BUTTON_POSITIVE);
        assertFalse(new File(storage(), "old").exists());
        assertEquals("Deleted!", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("keep.txt"), rowNames(fileManager));
    }

    @Test
    public void propertiesShowNamePathAndSizeSummedForAFolder() throws Exception {
        // The folder's size is 1024 + 2048 + 512 = 3584 bytes, shown as "3.50KB"; the movie's size
        // is 1536 × 1024 bytes, shown as "1.50MB", so a unit is 1024 of the one below it.
        write("docs/a", "a".repeat(1024));
        write("docs/b", "b".repeat(2048));
        write("docs/c", "c".repeat(512));
        write("movie.mkv", "m".repeat(1536 * 1024));
        FileManager fileManager = open(0);
        String[][] shown = {{"docs", "3.50KB"}, {"movie.mkv", "1.50MB"}};
        for (int position = 0; position < 2; position++) {
            sheet(fileManager, position, R.id.properties_file);
            View properties = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
            assertEquals(shown[position][0], text(properties, R.id.properties_file_name));
            // The path shown is the item's full path under storage.
            assertEquals(new File(storage(), shown[position][0]).getPath(), text(properties, R.id.properties_file_path));
            assertEquals(shown[position][1], text(properties, R.id.properties_file_size));
        }
    }

    /**
     * The text of the TextView with the given id inside view.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void menuDeleteRemovesEverySelectedItem() throws Exception {
        // The rows are c, a.txt and b.txt; folder c and a.txt are selected, so after confirming
        // only b.txt is left, c is gone along with d.txt, and the options item is hidden.
        write("a.txt", "a");
        write("b.txt", "b");
        write("c/d.txt", "d");
        FileManager fileManager = open(0);
        row(fileManager, 0).performLongClick();
        row(fileManager, 1).performClick();
        menu(fileManager, R.id.delete_mian_menu);
        answerDialog(BUTTON_POSITIVE);
        assertEquals("Deleted!", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("b.txt"), rowNames(fileManager));
        assertFalse(new File(storage(), "c").exists());
        assertFalse(FileManager.optionsMenuItem.isVisible());
    }
}
