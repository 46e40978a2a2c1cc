/*
 * End-to-end tests of compressing and extracting through the app, with the host's 7z binary used
 * both to build input archives and to read back what the app made. Compressing one file or folder
 * writes into Archiver/Compressed, and extracting writes into Archiver/Extracted under the archive
 * name minus its last extension. Compressing several selected items puts them under a folder named
 * Compressed_ followed by digits. entries() unpacks an archive into a temporary folder, and tree()
 * turns any folder into a map from relative path to file text, so each result is compared as one
 * map.
 */
package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.menu;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.open;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.row;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.rowNames;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.sheet;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.storage;
import static zip.unzipfiles.unrar.easyfilecompress.zipextractor.AppRun.write;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Compress one, extract, compress selected, through Debian's 7z. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveActionsTest {

    /**
     * The app lists and writes shared storage, so both storage permissions are granted before each
     * test.
     */
    @Before
    public void grantStorage() {
        AppRun.grantStorage();
    }

    /** Each file entry of the archive with its text, as 7z extracts them. */
    static Map<String, String> entries(File archive) throws Exception {
        // 7z needs the output folder glued to -o with no space; its console output is discarded,
        // and an exit code other than 0 fails the test.
        Path out = Files.createTempDirectory("entries");
        Process unpack = new ProcessBuilder("7z", "x", archive.getPath(), "-o" + out)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertEquals(0, unpack.waitFor());
        return tree(out.toFile());
    }

    /** Each file below folder with its text. */
    static Map<String, String> tree(File folder) throws Exception {
        Map<String, String> files = new TreeMap<>();
        try (Stream<Path> walk = Files.walk(folder.toPath())) {
            // The cast lets a for-each loop run over the Stream; the walk also yields folders,
            // including folder itself, which the filter drops.
            for (Path file : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                // Keys are paths relative to folder, such as "dir/b.txt" for a file in a
                // subfolder.
                files.put(folder.toPath().relativize(file).toString(), Files.readString(file));
            }
        }
        return files;
    }

    @Test
    public void compressesAFileToZipAndAFolderTo7z() throws Exception {
        // Rows list folders before files, so position 1 is "my notes.txt" here. The space in the
        // name must survive the quoted 7z command, and the archive name drops ".txt".
        write("my notes.txt", "hello");
        write("photos/a.jpg", "jpg");
        FileManager fileManager = open(0);
        sheet(fileManager, 1, R.id.compress_zip_file);
        File compressed = new File(storage(), "Archiver/Compressed");
        assertEquals(Map.of("my notes.txt", "hello"), entries(new File(compressed, "my notes.zip")));
        // After compressing, progress reads 100 and the list moves into Archiver/Compressed,
        // showing the new archive.
        assertEquals(100, fileManager.progressBar.getProgress());
        assertEquals(compressed, fileManager.currentDir);
        assertEquals(asList("my notes.zip"), rowNames(fileManager));

        fileManager = open(0);
        // Reopened, the rows are Archiver, photos and "my notes.txt", so position 1 is now the
        // photos folder; its 7z archive keeps the folder as the path prefix.
        sheet(fileManager, 1, R.id.compress_7z_file);
        assertEquals(Map.of("photos/a.jpg", "jpg"), entries(new File(compressed, "photos.7z")));
        assertEquals(asList("my notes.zip", "photos.7z"), rowNames(fileManager));
    }

    @Test
    public void extractsAZipAndA7zIntoExtracted() throws Exception {
        // Each zip entry's text is its own name, which is why the expected map pairs "a.txt" with
        // "a.txt".
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(storage(), "backup.v2.zip")))) {
            for (String name : new String[]{"a.txt", "dir/b.txt"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes());
            }
        }
        File source = write("source/c.txt", "c");
        // 7z is given a file path, so it stores only "c.txt". waitFor makes sure set.7z exists
        // before the app opens; deleting c.txt leaves an empty source folder in the list.
        new ProcessBuilder("7z", "a", new File(storage(), "set.7z").getPath(), source.getPath())
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        source.delete();

        FileManager fileManager = open(0);
        sheet(fileManager, 1, R.id.extract_file);
        // Only the last extension is dropped, so backup.v2.zip extracts into a folder named
        // backup.v2.
        File extracted = new File(storage(), "Archiver/Extracted/backup.v2");
        assertEquals(Map.of("a.txt", "a.txt", "dir/b.txt", "dir/b.txt"), tree(extracted));
        assertEquals(extracted, fileManager.currentDir);
        assertEquals(asList("dir", "a.txt"), rowNames(fileManager));

        fileManager = open(0);
        // Reopened, the rows are Archiver, source, backup.v2.zip and set.7z, so position 3 is
        // set.7z.
        sheet(fileManager, 3, R.id.extract_file);
        assertEquals(Map.of("c.txt", "c"), tree(new File(storage(), "Archiver/Extracted/set")));
    }

    @Test
    public void compressesTheSelectedItemsIntoOneZip() throws Exception {
        write("a.txt", "a");
        write("b/c.txt", "c");
        write("d.txt", "d");
        FileManager fileManager = open(0);
        // With nothing selected, the menu item only shows a toast.
        menu(fileManager, R.id.compress_to_zip_file_main_menu);
        assertEquals("No Selected Files!", ShadowToast.getTextOfLatestToast());

        // The rows are b, a.txt and d.txt: a long click selects folder b, and the plain click that
        // follows also selects a.txt.
        row(fileManager, 0).performLongClick();
        row(fileManager, 1).performClick();
        menu(fileManager, R.id.compress_to_zip_file_main_menu);
        // Exactly one archive may be made, named Compressed_ followed by digits, holding both
        // items under a folder of that name; the staging folder under Archiver/Temp must be gone
        // afterwards and the selection cleared.
        String[] made = new File(storage(), "Archiver/Compressed").list();
        assertEquals(1, made.length);
        String name = made[0].replace(".zip", "");
        assertTrue(name.matches("Compressed_\\d+"));
        assertEquals(Map.of(name + "/a.txt", "a", name + "/b/c.txt", "c"),
                entries(new File(storage(), "Archiver/Compressed/" + made[0])));
        assertFalse(new File(storage(), "Archiver/Temp/" + name).exists());
        assertEquals(asList(made[0]), rowNames(fileManager));
        assertFalse(FileManager.optionsMenuItem.isVisible());
    }

    @Test
    public void compressesSelectedFilesWithNoFolderAmongThem() throws Exception {
        write("a.txt", "a");
        write("d.txt", "d");
        FileManager fileManager = open(0);
        // Rows a.txt and d.txt both end up selected, and they land in the archive under the
        // Compressed_ folder even with no folder among them.
        row(fileManager, 0).performLongClick();
        row(fileManager, 1).performClick();
        menu(fileManager, R.id.compress_to_7z_file_main_menu);
        String made = new File(storage(), "Archiver/Compressed").list()[0];
        String name = made.replace(".7z", "");
        assertEquals(Map.of(name + "/a.txt", "a", name + "/d.txt", "d"),
                entries(new File(storage(), "Archiver/Compressed/" + made)));
    }

    @Test
    public void aQuoteInTheNameStaysInTheArchiveAndFolderNames() throws Exception {
        // SevenZipCommand writes each quote as '\'' inside the quoted paths, so the target becomes
        // '…/it'\''s.zip' and the names come out unchanged.
        write("it's.txt", "q");
        FileManager fileManager = open(0);
        sheet(fileManager, 0, R.id.compress_zip_file);
        assertEquals(Map.of("it's.txt", "q"), entries(new File(storage(), "Archiver/Compressed/it's.zip")));
        // Compressing moved the list into Archiver/Compressed, so row 0 is now it's.zip, which
        // extracts into a folder named it's.
        sheet(fileManager, 0, R.id.extract_file);
        assertEquals(Map.of("it's.txt", "q"), tree(new File(storage(), "Archiver/Extracted/it's")));
    }
}
