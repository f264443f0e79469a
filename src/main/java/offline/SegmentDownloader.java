/*
 * Downloads or deletes a manifest and its segments in the helper's directory. Subclasses parse the
 * manifest and list its segments. download first narrows the manifest to the selected keys when
 * any are given, then saves the raw manifest bytes and every segment. Each request maps to a file
 * named by a name-based UUID of its URI, position and length, so remove can recompute the same
 * names without any index.
 */
package offline;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import upstream.DataSource;
import upstream.DataSpec;

public abstract class SegmentDownloader implements Downloader {
    public static final class Segment {
        public final long startTimeUs;
        public final DataSpec dataSpec;

        public Segment(long startTimeUs, DataSpec dataSpec) {
            this.startTimeUs = startTimeUs;
            this.dataSpec = dataSpec;
        }
    }

    public final Uri manifestUri;
    public final List<TrackKey> keys;
    public final DownloaderHelper helper;

    public SegmentDownloader(Uri manifestUri, List<TrackKey> keys, DownloaderHelper helper) {
        this.manifestUri = manifestUri;
        this.keys = keys;
        this.helper = helper;
    }

    public abstract DownloadManifest getManifest(DataSource dataSource, Uri uri)
            throws IOException;

    public abstract List<Segment> getSegments(DataSource dataSource, DownloadManifest manifest,
            boolean removing) throws IOException;

    @Override
    public void download() throws IOException {
        DownloadManifest manifest = getManifest(helper.dataSource, manifestUri);
        // An empty key list means every track, so the manifest is not narrowed.
        if (!keys.isEmpty()) {
            manifest = manifest.copy(keys);
        }
        // The directory is created before the first write; a directory that already exists is
        // fine.
        helper.directory.mkdirs();
        // The manifest is fetched again and stored as raw bytes, so the stored file holds the full
        // source text, not the narrowed copy.
        store(new DataSpec(manifestUri));
        for (Segment segment : getSegments(helper.dataSource, manifest, false)) {
            store(segment.dataSpec);
        }
    }

    @Override
    public void remove() throws IOException {
        DownloadManifest manifest = getManifest(helper.dataSource, manifestUri);
        // removing=true lets getSegments return a different list for deletion. Failed deletes are
        // not checked, so files that are already gone are passed over.
        for (Segment segment : getSegments(helper.dataSource, manifest, true)) {
            file(segment.dataSpec).delete();
        }
        // The manifest file goes last, and its name comes from the same spec that store used.
        file(new DataSpec(manifestUri)).delete();
    }

    private void store(DataSpec dataSpec) throws IOException {
        Files.write(file(dataSpec).toPath(), helper.dataSource.read(dataSpec));
    }

    private File file(DataSpec dataSpec) {
        // Example: a spec with position 0 and length -1 gives the name "<uri> 0 -1". Equal specs
        // always map to the same file, so duplicate segments overwrite one file.
        String name = dataSpec.uri + " " + dataSpec.position + " " + dataSpec.length;
        // nameUUIDFromBytes gives an MD5-based type 3 UUID; getBytes uses the platform default
        // charset.
        return new File(helper.directory, UUID.nameUUIDFromBytes(name.getBytes()).toString());
    }
}
