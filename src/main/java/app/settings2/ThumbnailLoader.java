/*
 * Decodes an image file at half resolution and scales it to a 65x65 pixel bitmap. Returns null
 * when the file cannot be decoded or decoding throws.
 */
package app.settings2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads and scales bitmap thumbnails from file paths.
 */
public class ThumbnailLoader {

    public static Bitmap loadThumbnail(String path) {
        Bitmap result = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // A sample size of 2 halves both dimensions while decoding, which lowers memory use
            // before the fixed-size resize. The resize does not keep the aspect ratio.
            opt.inSampleSize = 2;
            Bitmap bmp = BitmapFactory.decodeFile(path, opt);
            if (bmp != null) {
                result = Bitmap.createScaledBitmap(bmp, 65, 65, true);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return result;
    }
}
