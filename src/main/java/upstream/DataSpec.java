/*
 * Describes one read: a URI, a start position, a length (-1 meaning to the end) and an optional
 * key.
 */
package upstream;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;
    public final long position;
    public final long length;
    public final String key;

    /**
     * Covers the whole resource: position 0, length -1 and no key.
     */
    public DataSpec(Uri uri) {
        this(uri, 0, -1, null);
    }

    public DataSpec(Uri uri, long position, long length, String key) {
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.key = key;
    }
}
