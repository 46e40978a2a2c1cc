package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import c.c.b.a.a.b_2;

public class CompressZipCallback extends b_2 {

    public final CompressZipClickListener clickListener;

    public CompressZipCallback(CompressZipClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void b() {
        clickListener.fileManager.new CompressSingleTask(clickListener.file, "zip").execute();
    }
}
