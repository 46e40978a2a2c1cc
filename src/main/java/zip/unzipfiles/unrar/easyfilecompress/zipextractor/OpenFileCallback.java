package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import c.c.b.a.a.b_2;

public class OpenFileCallback extends b_2 {

    public final OpenFileClickListener clickListener;

    public OpenFileCallback(OpenFileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void b() {
        clickListener.fileManager.openFile(clickListener.file);
    }
}
