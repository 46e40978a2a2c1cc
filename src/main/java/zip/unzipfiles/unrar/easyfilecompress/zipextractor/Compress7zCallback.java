package zip.unzipfiles.unrar.easyfilecompress.zipextractor;

import c.c.b.a.a.b_2;

public class Compress7zCallback extends b_2 {

    public final Compress7zClickListener clickListener;

    public Compress7zCallback(Compress7zClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void b() {
        clickListener.fileManager.new CompressSingleTask(clickListener.file, "7z").execute();
    }
}
