/*
 * Gives the byte count per pixel for a Bitmap config, using Glide.
 */
package imaging;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

public final class PixelUtil {
    public static int bytesPerPixel(Bitmap.Config config) {
        return Util.getBytesPerPixel(config);
    }
}
