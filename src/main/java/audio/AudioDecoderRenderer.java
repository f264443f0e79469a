/*
 * Declares an abstract decoder-driven audio renderer: subclasses build a MediaDecoder for a Format
 * and rate how well they support a format, and supportsOutput decides which PCM outputs the
 * renderer can play.
 */
package audio;

import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

import decoder.MediaDecoder;

import drm.SessionManager;

import player.RendererBase;

/** Stands in for the player's decoder-driven audio renderer; its playback loop is not rebuilt. */
public abstract class AudioDecoderRenderer extends RendererBase {
    public AudioDecoderRenderer(Handler eventHandler, AudioEventListener eventListener,
            SampleProcessor... audioProcessors) {
    }

    public abstract MediaDecoder createDecoder(Format format, ExoMediaCrypto exoMediaCrypto);

    public abstract int supportsFormatInternal(SessionManager<ExoMediaCrypto> drmSessionManager,
            Format format);

    public boolean supportsOutput(int channelCount, int encoding) {
        // Accepts only 16-bit PCM with one to eight channels. For example, stereo 16-bit gives
        // true, while nine channels or any other encoding gives false.
        return encoding == C.ENCODING_PCM_16BIT && channelCount >= 1 && channelCount <= 8;
    }
}
