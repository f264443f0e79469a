/*
 * Checks AnimatedWebpDecoder under Robolectric native graphics: the buffer and stream front ends
 * both claim an animated WebP and refuse a still one. Decoding gives an AnimatedImageDrawable at
 * the requested size, and recycling stops its animation.
 */
package landalia;

import static org.junit.Assert.*;

import android.graphics.drawable.AnimatedImageDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import decode.DecodeOptions;

import java.io.*;
import java.nio.ByteBuffer;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimatedWebpDecoderTest {
    @Test
    public void claimsAndDecodesOnlyAnimatedWebp() throws IOException {
        // Glide's default header parser is the one that tells animated WebP apart from still WebP.
        AnimatedWebpDecoder decoder = new AnimatedWebpDecoder(
                List.of(new DefaultImageHeaderParser()), new pool.ByteArrayPool());
        var buffers = new AnimatedWebpDecoder.ByteBufferDecoder(decoder);
        var streams = new AnimatedWebpDecoder.StreamDecoder(decoder);
        DecodeOptions options = new DecodeOptions(new Options());
        byte[] animated = getClass().getResourceAsStream("/anim.webp").readAllBytes();
        byte[] still = getClass().getResourceAsStream("/still.webp").readAllBytes();
        assertTrue(buffers.handles(ByteBuffer.wrap(animated), options));
        assertTrue(streams.handles(new ByteArrayInputStream(animated), options));
        assertFalse(buffers.handles(ByteBuffer.wrap(still), options));
        assertFalse(streams.handles(new ByteArrayInputStream(still), options));

        // The request is 4 wide by 2 high, and the intrinsic width of 4 checked below matches it.
        var resource = streams.decode(new ByteArrayInputStream(animated), 4, 2, options);
        AnimatedImageDrawable drawable = (AnimatedImageDrawable) resource.get();
        assertEquals(4, drawable.getIntrinsicWidth());
        // 64 bytes: 4 wide times 2 high times 4 bytes per pixel, doubled, as Glide sizes animated
        // drawables.
        assertEquals(4 * 4 * 2 * 2, resource.getSize());
        drawable.start();
        // Recycling must stop the animation that start began.
        resource.recycle();
        assertFalse(drawable.isRunning());
        // Calling decode directly on a still WebP must throw IOException instead of decoding it.
        assertThrows(IOException.class,
                () -> buffers.decode(ByteBuffer.wrap(still), 8, 4, options));
    }
}
