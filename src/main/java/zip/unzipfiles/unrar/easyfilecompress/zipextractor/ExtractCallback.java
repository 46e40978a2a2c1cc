package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import c.c.b.a.a.b_2;

public class ExtractCallback extends b_2 {
    public final ExtractClickListener clickListener;

    public ExtractCallback(ExtractClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void b() {
        clickListener.fileManager.new ExtractTask(clickListener.file).execute();
    }
}
