// Stand-in for the image loader's request (not served here): w(ImageView) shows the j(int)
// drawable, then the j(File) picture, decoded small, when BitmapFactory can decode it.
package c.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public class g {
    public static final int MAX_SIDE = 128;

    public File file;
    public int drawableId;
    public boolean centerCrop;

    public g j(File file) {
        this.file = file;
        return this;
    }

    public g j(int drawableId) {
        this.drawableId = drawableId;
        return this;
    }

    /** Crops the picture to fill the view. */
    public g b() {
        centerCrop = true;
        return this;
    }

    /** The transition: the picture is shown at once. */
    public g y(c.b.a.l.w.e.c_2 transition) {
        return this;
    }

    public void w(ImageView view) {
        view.setImageResource(drawableId);
        if (file == null || !file.isFile()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap != null) {
            if (centerCrop) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            view.setImageBitmap(bitmap);
        }
    }
}
