/*
 * Two-step decoder contract: handles reports whether a source is claimed, and decode then builds a
 * Drawable resource at the requested width and height.
 */
package decode;

import android.graphics.drawable.Drawable;

import java.io.IOException;

import resource.ImageResource;

public interface ImageResourceDecoder {
    boolean handles(Object source, DecodeOptions options) throws IOException;

    ImageResource<Drawable> decode(Object source, int width, int height, DecodeOptions options)
            throws IOException;
}
