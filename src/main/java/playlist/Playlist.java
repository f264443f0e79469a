/*
 * Base class for parsed playlists, keeping the URI they were loaded from.
 */
package playlist;

import offline.DownloadManifest;

public abstract class Playlist implements DownloadManifest {
    public final String baseUri;

    protected Playlist(String baseUri) {
        this.baseUri = baseUri;
    }
}
