package app.filemanager.ui;

import android.content.DialogInterface;

import java.io.File;

import zip.unzipfiles.unrar.easyfilecompress.zipextractor.FileManager;

/**
 * Starts one new DeleteSingleTask per click on the given file.
 */
public class ArchiveExtractClickListener implements DialogInterface.OnClickListener  {
    public final FileManager fileManager;
    public final int action;
    public final File file;

    public ArchiveExtractClickListener(FileManager fileManager, int action, File file) {
        this.fileManager = fileManager;
        this.action = action;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Written before the task is created and started.
        fileManager.selectedPosition = action;
        FileManager.DeleteSingleTask task = fileManager.new DeleteSingleTask(file);
        task.execute();
    }
}
