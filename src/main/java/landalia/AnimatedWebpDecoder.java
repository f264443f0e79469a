/*
 * Decodes animated WebP images into Drawables through the platform ImageDecoder, for two kinds of
 * source. ByteBufferDecoder and StreamDecoder each check the header with the shared parsers; the
 * stream path also uses the shared byte array pool. If the type is ANIMATED_WEBP, they pass an
 * ImageDecoder.Source to the outer decode. decode accepts only an AnimatedImageDrawable result and
 * wraps it in a resource that reports its size and stops animation on recycle.
 */
package landalia;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.ImageHeaderParser;

import imaging.ByteBuffers;
import imaging.PixelUtil;

import imagedecoder.DefaultHeaderListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import decode.DecodeOptions;
import decode.ImageResourceDecoder;

import pool.ByteArrayPool;

import resource.ImageResource;

public final class AnimatedWebpDecoder {

    /** A {@link ImageResourceDecoder} for animated Webp for {@link ByteBuffer}s. */
    public static final class ByteBufferDecoder implements ImageResourceDecoder {
        public final AnimatedWebpDecoder decoder;

        public ByteBufferDecoder(AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public boolean handles(Object source, DecodeOptions options)
                throws IOException {
            // Only ANIMATED_WEBP is accepted; any other detected type, still WebP included,
            // returns false.
            return com.bumptech.glide.load.ImageHeaderParserUtils.getType(
                    decoder.parsers, (ByteBuffer) source) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }

        @Override
        public ImageResource<Drawable> decode(Object source, int width, int height,
                                      DecodeOptions options)
                throws IOException {
            return decoder.decode(ImageDecoder.createSource((ByteBuffer) source), width, height,
                    options);
        }
    }

    /** A {@link ImageResourceDecoder} for animated Webp for {@link InputStream}s. */
    public static final class StreamDecoder implements ImageResourceDecoder {
        public final AnimatedWebpDecoder decoder;

        public StreamDecoder(AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public boolean handles(Object source, DecodeOptions options)
                throws IOException {
            return com.bumptech.glide.load.ImageHeaderParserUtils.getType(
                    decoder.parsers, (InputStream) source, decoder.arrayPool) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }

        @Override
        public ImageResource<Drawable> decode(Object source, int width, int height,
                                       DecodeOptions options)
                throws IOException {
            // Converts the stream to a ByteBuffer with ByteBuffers.fromStream, then decodes it the
            // same way as the buffer path.
            return decoder.decode(
                    ImageDecoder.createSource(ByteBuffers.fromStream((InputStream) source)),
                    width, height, options);
        }
    }

    public final List<ImageHeaderParser> parsers;
    public final ByteArrayPool arrayPool;

    public AnimatedWebpDecoder(List<ImageHeaderParser> parsers, ByteArrayPool arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    public ImageResource<Drawable> decode(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        // The listener is given the requested width, height and options for use while the header
        // is decoded.
        Drawable drawable =
                ImageDecoder.decodeDrawable(source, new DefaultHeaderListener(width, height, options));
        // Any other drawable type is rejected with an IOException rather than returned.
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) drawable);
        } else {
            throw new IOException(
                    "Received unexpected drawable type for animated webp, failing: " + drawable);
        }
    }

    public static final class AnimatedDrawableResource implements ImageResource<Drawable> {
        public final AnimatedImageDrawable drawable;

        public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        public Drawable get() {
            return drawable;
        }

        @Override
        public int getSize() {
            // Estimates memory as bytes per ARGB_8888 pixel times width times height, doubled. If
            // bytesPerPixel gives 4, a 100 by 50 image reports 4 x 100 x 50 x 2 = 40,000.
            return PixelUtil.bytesPerPixel(Bitmap.Config.ARGB_8888)
                    * drawable.getIntrinsicWidth()
                    * drawable.getIntrinsicHeight()
                    * 2;
        }

        @Override
        public void recycle() {
            // Stops playback and removes animation callbacks; the drawable is still returned by
            // get afterwards.
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }
    }
}
