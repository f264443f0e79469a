/*
 * Bundles the DataSource used for reads with the directory where SegmentDownloader stores its
 * files.
 */
package offline;

import java.io.File;

import upstream.DataSource;

public final class DownloaderHelper {
    public final DataSource dataSource;
    public final File directory;

    public DownloaderHelper(DataSource dataSource, File directory) {
        this.dataSource = dataSource;
        this.directory = directory;
    }
}
