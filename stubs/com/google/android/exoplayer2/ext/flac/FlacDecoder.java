package com.google.android.exoplayer2.ext.flac;

import java.util.List;

import decoder.MediaDecoder;

/** Stand-in for the player's native FLAC decoder: it keeps what it is given. */
public final class FlacDecoder implements MediaDecoder {
    public final int numInputBuffers;
    public final int numOutputBuffers;
    public final int maxInputBufferSize;
    public final List<byte[]> initializationData;

    /**
     * Only stores its arguments; ExoPlayer's FlacDecoder parses the initialization data and can
     * throw.
     */
    public FlacDecoder(int numInputBuffers, int numOutputBuffers, int maxInputBufferSize,
            List<byte[]> initializationData) {
        this.numInputBuffers = numInputBuffers;
        this.numOutputBuffers = numOutputBuffers;
        this.maxInputBufferSize = maxInputBufferSize;
        this.initializationData = initializationData;
    }
}
