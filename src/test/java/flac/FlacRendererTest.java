/*
 * Checks FlacRenderer's support levels and the decoder it builds. The expected levels are 4 for
 * FLAC it can output, 1 when nine channels fail the output check, 2 when DRM data can get no
 * session, and 0 for another MIME type. The upper-case "AUDIO/FLAC" still counting as FLAC shows
 * the MIME check ignores case.
 */
package flac;

import static org.junit.Assert.*;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.ext.flac.FlacDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlacRendererTest {
    @Test
    public void supportsFlacWithOutputAndDrmAndMakesItsDecoder() {
        FlacRenderer renderer = new FlacRenderer();
        Format.Builder flac = new Format.Builder().setSampleMimeType("AUDIO/FLAC");
        assertEquals(4, renderer.supportsFormatInternal(null, flac.setChannelCount(2).build()));
        assertEquals(1, renderer.supportsFormatInternal(null, flac.setChannelCount(9).build()));
        DrmInitData drm = new DrmInitData();
        Format format = flac.setChannelCount(2).setDrmInitData(drm).build();
        assertEquals(2, renderer.supportsFormatInternal(null, format));
        // A manager that refuses gives 2, the same as having no manager; only one that accepts
        // this exact DrmInitData brings back 4.
        assertEquals(2, renderer.supportsFormatInternal(data -> false, format));
        assertEquals(4, renderer.supportsFormatInternal(data -> data == drm, format));
        // The builder keeps its channel count and DRM data, so only the MIME type and max input
        // size change.
        format = flac.setSampleMimeType("audio/mpeg").setMaxInputSize(1024).build();
        assertEquals(0, renderer.supportsFormatInternal(null, format));

        // A decoder is built even for this non-FLAC format: 16 input and 16 output buffers, the
        // format's max input size, and the very same initialization data list.
        FlacDecoder decoder = (FlacDecoder) renderer.createDecoder(format, null);
        assertEquals("16 16 1024", decoder.numInputBuffers + " " + decoder.numOutputBuffers + " "
                + decoder.maxInputBufferSize);
        assertSame(format.initializationData, decoder.initializationData);
    }
}
