package flac;

import static org.junit.Assert.*;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ext.flac.FlacDecoder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlacRendererTest {
    @Test
    public void supportsFlacWithOutputAndDrmAndMakesItsDecoder() {
        FlacRenderer renderer = new FlacRenderer();
        Format format = new Format();
        format.g = "AUDIO/FLAC";
        format.t = 2;
        assertEquals(4, renderer.supportsFormatInternal(null, format));
        format.t = 9;
        assertEquals(1, renderer.supportsFormatInternal(null, format));
        format.t = 2;
        format.j = "drm";
        assertEquals(2, renderer.supportsFormatInternal(null, format));
        assertEquals(2, renderer.supportsFormatInternal(data -> false, format));
        assertEquals(4, renderer.supportsFormatInternal(data -> data == "drm", format));
        format.g = "audio/mpeg";
        assertEquals(0, renderer.supportsFormatInternal(null, format));

        format.h = 1024;
        format.i = List.of();
        FlacDecoder decoder = (FlacDecoder) renderer.createDecoder(format, null);
        assertEquals("16 16 1024", decoder.numInputBuffers + " " + decoder.numOutputBuffers + " "
                + decoder.maxInputBufferSize);
        assertSame(format.i, decoder.initializationData);
    }
}
