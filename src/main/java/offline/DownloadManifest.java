/*
 * Manifest that can copy itself, narrowed to the given track keys.
 */
package offline;

import java.util.List;

public interface DownloadManifest {
    DownloadManifest copy(List<TrackKey> keys);
}
