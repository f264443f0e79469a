/*
 * Describes an HLS download action that can be stored and read back. DESERIALIZER rebuilds actions
 * of type "hls" at version 1. createDownloader hands the action's URI and track keys to
 * HlsManifestParser, which lists what to fetch.
 */
package hls;

import android.net.Uri;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

import offline.DownloadAction;
import offline.Downloader;
import offline.DownloaderHelper;
import offline.SegmentDownloadAction;
import offline.TrackKey;

public final class HlsSource extends SegmentDownloadAction {

    public static final DownloadAction.Deserializer DESERIALIZER = new SegmentDownloadAction.SegmentDeserializer("hls", 1) {

        @Override
        public DownloadAction createAction(Uri baseUri, boolean isCompleted, byte[] data,
                             List<TrackKey> keys) {
            return new HlsSource(baseUri, isCompleted, data, keys);
        }

        @Override
        public TrackKey readKey(int version, DataInputStream input)
                throws IOException {
            // Keys stored at version 1 or later use the base key format.
            if (version > 0) {
                return super.readKey(version, input);
            }
            // Version 0 keys hold only two ints; the first index is 0.
            return new TrackKey(0, input.readInt(), input.readInt());
        }
    };

    @Deprecated
    public HlsSource(Uri baseUri, boolean isCompleted, byte[] data,
                             List<TrackKey> keys) {
        // The type name and version passed here match those given to DESERIALIZER, so stored
        // actions of this class are read back by it.
        super("hls", 1, baseUri, isCompleted, data, keys);
    }

    @Override
    public Downloader createDownloader(DownloaderHelper helper) {
        return new HlsManifestParser(uri, keys, helper);
    }
}
