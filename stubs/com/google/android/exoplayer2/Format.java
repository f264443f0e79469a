package com.google.android.exoplayer2;

import java.util.List;

/**
 * Stand-in for the player library's Format, with only the fields that this project reads: g, the
 * sample MIME type; h, the maximum input size; i, the initialization data; j, the DRM
 * initialization data or null; t, the channel count.
 */
public final class Format {
    public String g;
    public int h;
    public List<byte[]> i;
    public Object j;
    public int t;
}
