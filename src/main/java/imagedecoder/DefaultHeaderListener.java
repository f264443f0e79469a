/*
 * Adapts Glide's DefaultOnHeaderDecodedListener to the platform ImageDecoder listener interface.
 * It builds that listener from the target size and the wrapped Options, then forwards every header
 * callback unchanged.
 */
package imagedecoder;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;

import decode.DecodeOptions;

public final class DefaultHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final DefaultOnHeaderDecodedListener listener;

    public DefaultHeaderListener(int width, int height, DecodeOptions options) {
        // Glide's listener applies the requested width, height and options once the header has
        // been read.
        this.listener = new DefaultOnHeaderDecodedListener(width, height, options.options);
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info,
            ImageDecoder.Source source) {
        listener.onHeaderDecoded(decoder, info, source);
    }
}
