/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the FileManager argument
 * is not kept.
 */
package app.filemanager.ui;

import android.content.DialogInterface;

import zip.unzipfiles.unrar.easyfilecompress.zipextractor.FileManager;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(FileManager fileManager) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
