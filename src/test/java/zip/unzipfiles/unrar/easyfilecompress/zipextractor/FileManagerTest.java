/*
 * Runs the file-browsing activity under Robolectric and checks four things: the storage permission
 * flow, folder listing with type icons, back navigation, and the start folder each launch type
 * opens. The SD card case uses a shadowed getExternalFilesDirs. Each test first writes files into
 * AppRun's storage(). Where needed, it also grants storage before AppRun.open(type) builds the
 * activity, because the activity lists a folder either when it starts or when the permission
 * answer arrives. AppRun.idle() follows each click or answer so that queued main-looper work has
 * run before the asserts.
 */
package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.idle;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.open;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.row;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.rowNames;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.storage;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.write;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/** The storage permission, browsing and the start folders. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    @Test
    public void deniedPermissionAsksAgainThenListsOnGrantOrExits() throws Exception {
        // With no grant, opening asks for both storage permissions under code 101 and lists
        // nothing. The file written here must appear only after the grant.
        write("a.txt", "a");
        FileManager fileManager = open(0);
        ShadowActivity.PermissionsRequest request = shadowOf(fileManager).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertEquals(asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                asList(request.requestedPermissions));
        assertTrue(fileManager.items.isEmpty());

        // -1 is PackageManager.PERMISSION_DENIED. The denial brings up a dialog that can't be
        // cancelled, and its positive button makes a fresh request, so the last request becomes a
        // different object.
        answerPermissions(fileManager, -1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Storage Permissions Required!", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertNotSame(request, shadowOf(fileManager).getLastRequestedPermission());

        // 0 is PERMISSION_GRANTED, after which the folder is listed.
        answerPermissions(fileManager, 0);
        idle();
        assertEquals(asList("a.txt"), rowNames(fileManager));

        // A second denial, answered with the negative button, closes the activity.
        answerPermissions(fileManager, -1);
        AppRun.answerDialog(BUTTON_NEGATIVE);
        assertTrue(fileManager.isFinishing());
    }

    /** Hands the user's answer to the activity the way the system does. */
    static void answerPermissions(FileManager fileManager, int result) {
        // Builds the result that the framework's requestPermissions delivers: the requested names
        // plus one result per name. Both results are the same because two permissions are asked
        // for. The who string and code 101 route the result through dispatchActivityResult to
        // onRequestPermissionsResult, and -1 is RESULT_OK.
        String[] permissions = shadowOf(fileManager).getLastRequestedPermission().requestedPermissions;
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result});
        shadowOf(fileManager).internalCallDispatchActivityResult("@android:requestPermissions:", 101, -1, answer);
        idle();
    }

    @Test
    public void browsesFoldersFirstByNameWithTypeIconsAndGoesBackUp() throws Exception {
        // Names ending in / become empty folders. The rest become files whose content is their own
        // name.
        for (String name : new String[]{"notes.txt", "c.zip", "sheet.xls", "data.bin", ".hidden", "zeta/", "alpha/inner.txt"}) {
            if (name.endsWith("/")) {
                new File(storage(), name).mkdirs();
            } else {
                write(name, name);
            }
        }
        AppRun.grantStorage();
        FileManager fileManager = open(0);
        // Folders come first, then files, each group sorted by name. .hidden is left out.
        assertEquals(asList("alpha", "zeta", "c.zip", "data.bin", "notes.txt", "sheet.xls"), rowNames(fileManager));
        // Expected icon per row, in the same order: two folders, .zip, .bin as unknown, .txt as a
        // plain file, .xls as a sheet.
        int[] icons = {R.drawable.ic_baseline_folder_24, R.drawable.ic_baseline_folder_24, R.drawable.iconfile,
                R.drawable.unknowfile, R.drawable.ic_baseline_insert_drive_file_24, R.drawable.excelicon};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = row(fileManager, i).findViewById(R.id.item_imageView);
            // mResource is the ImageView field that setImageResource stores the id in.
            assertEquals(icons[i], (int) ReflectionHelpers.getField(icon, "mResource"));
        }

        // Row 0 is alpha, which holds only inner.txt. Back returns to the root, where row 1 is the
        // empty zeta folder and shows the empty text.
        row(fileManager, 0).performClick();
        idle();
        assertEquals(asList("inner.txt"), rowNames(fileManager));
        fileManager.onBackPressed();
        idle();
        row(fileManager, 1).performClick();
        idle();
        assertEquals(View.VISIBLE, fileManager.emptyText.getVisibility());
        // Back from zeta restores the six root rows without closing. Only back at the root closes
        // the activity, and it starts nothing else.
        fileManager.onBackPressed();
        idle();
        assertEquals(6, rowNames(fileManager).size());
        assertFalse(fileManager.isFinishing());
        fileManager.onBackPressed();
        assertTrue(fileManager.isFinishing());
        assertNull(shadowOf(fileManager).getNextStartedActivity());
    }

    @Test
    public void startFoldersAreMadeWhenMissingAndBackLeavesThem() {
        AppRun.grantStorage();
        // Indexed by launch type: 2 opens Archiver/Compressed and 3 opens Archiver/Extracted under
        // storage. Each folder is made if missing, a Created toast announces it, and it acts as
        // the root, so one back closes the activity.
        String[] folders = {null, null, "Archiver/Compressed", "Archiver/Extracted"};
        for (int type = 2; type <= 3; type++) {
            FileManager fileManager = open(type);
            File folder = new File(storage(), folders[type]);
            assertTrue(folder.isDirectory());
            assertEquals(folder, fileManager.currentDir);
            assertEquals("Created", ShadowToast.getTextOfLatestToast());
            fileManager.onBackPressed();
            assertTrue(fileManager.isFinishing());
        }

        // Type 1 is the SD card. Without the card shadow, the activity shows only the empty text
        // and hides the list.
        FileManager noCard = open(1);
        assertEquals(View.VISIBLE, noCard.emptyText.getVisibility());
        assertEquals(View.GONE, noCard.recyclerView.getVisibility());
    }

    @Test
    @Config(shadows = ShadowCardContext.class)
    public void sdCardListsTheRootOfTheSecondFilesDir() throws Exception {
        // Set before open. song.mp3 lies at the card root, not in card/Android/data/files, so
        // listing it shows the activity goes from the second files dir up to the card root.
        ShadowCardContext.card = Files.createTempDirectory("card").toFile();
        Files.write(new File(ShadowCardContext.card, "song.mp3").toPath(), new byte[1]);
        AppRun.grantStorage();
        FileManager fileManager = open(1);
        assertEquals(asList("song.mp3"), rowNames(fileManager));
        fileManager.onBackPressed();
        assertTrue(fileManager.isFinishing());
    }

    /** A device with an SD card: its files dir is the second entry. */
    @Implements(className = "android.app.ContextImpl")
    public static class ShadowCardContext extends ShadowContextImpl {
        /**
         * Static because Robolectric creates the shadow instances itself, so the test hands the
         * card over through this field.
         */
        static File card;

        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            // Entry 0 is primary storage; entry 1 is the card's app files dir.
            return new File[]{storage(), new File(card, "Android/data/files")};
        }
    }
}
