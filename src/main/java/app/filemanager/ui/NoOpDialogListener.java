/*
 * Dialog button handler that does nothing on click and keeps no reference to the FileManager it is
 * given.
 */
package app.filemanager.ui;

import android.content.DialogInterface;

import zip.unzipfiles.unrar.easyfilecompress.zipextractor.FileManager;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(FileManager fileManager) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
