/*
 * Fetches or deletes the files of a download; both operations can throw IOException.
 */
package offline;

import java.io.IOException;

public interface Downloader {
    void download() throws IOException;

    void remove() throws IOException;
}
