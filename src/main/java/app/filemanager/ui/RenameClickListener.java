/*
 * Dialog button handler that renames one file to the text typed in nameField. The target path is
 * parentPath, a separator, the typed name and fileManager.extension. The rename runs only if that
 * target does not already exist; on success the row at position is replaced with a new, unchecked
 * SelectableItem and the adapter is refreshed, and on failure a toast says so.
 */
package app.filemanager.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import zip.unzipfiles.unrar.easyfilecompress.zipextractor.FileManager;

public class RenameClickListener implements DialogInterface.OnClickListener {

    public final FileManager fileManager;
    public final EditText nameField;
    public final String parentPath;
    public final File oldFile;
    public final int position;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newName = nameField.getText().toString();

        // Example: parentPath /sdcard/Docs, typed name report and extension .pdf give
        // /sdcard/Docs/report.pdf.
        File newFile = new File(parentPath + File.separator + newName + fileManager.extension);

        // exists() is checked first, so an existing file is never the target; renameTo runs only
        // when the name is free.
        if (!newFile.exists() && oldFile.renameTo(newFile)) {
            FileEntry entry = new FileEntry(newFile);

            fileManager.items.set(position, new SelectableItem(entry));
            fileManager.adapter.notifyDataSetChanged();

            Toast.makeText(fileManager.context, "Renamed", Toast.LENGTH_SHORT).show();

        } else {

            Toast.makeText(fileManager.context, "File not renamed", Toast.LENGTH_SHORT).show();
        }
    }

    public RenameClickListener(FileManager fileManager, EditText nameField, String parentPath, File oldFile, int position) {
        this.fileManager = fileManager;
        this.nameField = nameField;
        this.parentPath = parentPath;
        this.oldFile = oldFile;
        this.position = position;
    }
}
