package com.google.android.exoplayer2.drm;

/** Stand-in for the player library's media crypto type. */
public interface ExoMediaCrypto {
}
