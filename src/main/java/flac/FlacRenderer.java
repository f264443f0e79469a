/*
 * Plays FLAC audio by plugging a FlacDecoder into the shared audio decoder renderer.
 * supportsFormatInternal decides whether a track is accepted, and createDecoder builds the decoder
 * for accepted tracks.
 */
package flac;

import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.ext.flac.FlacDecoder;

import audio.AudioDecoderRenderer;
import audio.AudioEventListener;
import audio.SampleProcessor;

import decoder.MediaDecoder;

import drm.SessionManager;

import player.RendererBase;

public class FlacRenderer extends AudioDecoderRenderer {
    /**
     * Builds a renderer with no event handler, no listener and no audio processors.
     */
    public FlacRenderer() {
        this(null, null);
    }

    @Override
    public MediaDecoder createDecoder(Format format, ExoMediaCrypto exoMediaCrypto) {
        // Uses 16 input and 16 output buffers; format.maxInputSize and format.initializationData
        // are passed through as they are.
        return new FlacDecoder(16, 16, format.maxInputSize,
                format.initializationData);
    }

    @Override
    public int supportsFormatInternal(SessionManager<ExoMediaCrypto> drmSessionManager, Format format) {
        // Needs the native library and FLAC input, then checks output and DRM support.
        if (!FlacNativeLibrary.LOADER.isAvailable()
                || !"audio/flac".equalsIgnoreCase(format.sampleMimeType)) {
            return C.FORMAT_UNSUPPORTED_TYPE;
        }
        // Output is tested only as 16-bit PCM at the format's channel count. A FLAC track that
        // fails here reports a subtype problem, not a type problem.
        if (!supportsOutput(format.channelCount, C.ENCODING_PCM_16BIT)) {
            return C.FORMAT_UNSUPPORTED_SUBTYPE;
        } else if (!RendererBase.supportsDrm(drmSessionManager, format.drmInitData)) {
            return C.FORMAT_UNSUPPORTED_DRM;
        } else {
            // FORMAT_HANDLED is returned only when all checks pass, tried in order: type, output,
            // DRM.
            return C.FORMAT_HANDLED;
        }
    }

    public FlacRenderer(Handler eventHandler, AudioEventListener eventListener,
                        SampleProcessor... audioProcessors) {
        super(eventHandler, eventListener, audioProcessors);
    }
}
