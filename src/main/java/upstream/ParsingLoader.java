/*
 * Loads a whole URI into memory through the DataSource, then parses it, with the same URI as the
 * playlist's base.
 */
package upstream;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import playlist.Playlist;
import playlist.PlaylistParser;

public final class ParsingLoader {
    public static Playlist load(DataSource dataSource, PlaylistParser parser, Uri uri, int type)
            throws IOException {
        return parser.parse(uri, new ByteArrayInputStream(dataSource.read(new DataSpec(uri))));
    }
}
