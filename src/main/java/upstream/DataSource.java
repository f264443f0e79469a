/*
 * Reads a DataSpec's bytes by opening its URI as a java.net.URL, skipping to position, then
 * reading length bytes or, when length is negative, reading to the end.
 */
package upstream;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DataSource {
    public byte[] read(DataSpec dataSpec) throws IOException {
        try (InputStream input = new URL(dataSpec.uri.toString()).openStream()) {
            // skipNBytes throws EOFException if the stream ends before position.
            input.skipNBytes(dataSpec.position);
            // The int cast caps one read at Integer.MAX_VALUE bytes; readNBytes returns fewer
            // bytes at end of stream.
            return dataSpec.length < 0 ? input.readAllBytes()
                    : input.readNBytes((int) dataSpec.length);
        }
    }
}
