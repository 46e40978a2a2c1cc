/*
 * Holds the File shown by one file row of the list adapter.
 */
package app.filemanager.ui;

import java.io.File;

public class FileEntry {

    public final File file;

    public FileEntry(File file) {
        this.file = file;
    }
}
