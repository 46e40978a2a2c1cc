/*
 * Dialog button handler that deletes one file. On click it copies its stored list position into
 * fileManager.selectedPosition, then starts a DeleteSingleTask for its stored file.
 */
package app.filemanager.ui;

import android.content.DialogInterface;

import java.io.File;

import zip.unzipfiles.unrar.easyfilecompress.zipextractor.FileManager;

/**
 * Starts one new DeleteSingleTask per click on the given file.
 */
public class DeleteClickListener implements DialogInterface.OnClickListener  {
    public final FileManager fileManager;
    public final int position;
    public final File file;

    public DeleteClickListener(FileManager fileManager, int position, File file) {
        this.fileManager = fileManager;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fileManager.selectedPosition = position;
        // DeleteSingleTask is an inner class of FileManager, so it is created through this
        // fileManager instance, and each click makes a fresh task.
        FileManager.DeleteSingleTask task = fileManager.new DeleteSingleTask(file);
        task.execute();
    }
}
