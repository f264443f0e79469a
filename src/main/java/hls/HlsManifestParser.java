/*
 * Lists everything an HLS download needs. getManifest loads and parses a playlist. getSegments
 * turns it into the media playlist URIs to fetch: every variant, audio and subtitle rendition of a
 * master playlist, or otherwise the playlist's own base URI. It then loads each one and emits a
 * Segment for the playlist itself, then for each media segment its init segment, key and data. A
 * set shared across all playlists keeps each key URI to one entry. When removing, playlists that
 * fail to load are still listed on their own.
 */
package hls;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import upstream.DataSource;
import upstream.DataSpec;
import upstream.ParsingLoader;

import offline.DownloadManifest;
import offline.DownloaderHelper;
import offline.SegmentDownloader;

import util.UriUtil;

import playlist.MasterPlaylist;
import playlist.MediaPlaylist;
import playlist.Playlist;
import playlist.PlaylistParser;

public final class HlsManifestParser extends SegmentDownloader {
    public HlsManifestParser(Uri uri, List keys,
                             DownloaderHelper helper) {
        super(uri, keys, helper);
    }

    /**
     * Resolves each entry's url against baseUrl and appends it to uris in list order; uris is
     * changed in place.
     */
    public static void addUris(String baseUrl, List<MasterPlaylist.PlaylistUrl> playlists, List<Uri> uris) {
        for (int i = 0; i < playlists.size(); i++) {
            uris.add(UriUtil.resolveToUri(baseUrl, playlists.get(i).url));
        }
    }

    @Override
    public DownloadManifest getManifest(DataSource dataSource, Uri uri) throws IOException {
        return ParsingLoader.load(dataSource, new PlaylistParser(),
                uri, C.DATA_TYPE_MANIFEST);
    }

    @Override
    public List getSegments(DataSource dataSource, DownloadManifest playlist, boolean removing) throws IOException {
        ArrayList<Uri> urisList = new ArrayList<>();
        if (playlist instanceof MasterPlaylist) {
            MasterPlaylist masterPlaylist = (MasterPlaylist) playlist;
            addUris(masterPlaylist.baseUri, masterPlaylist.variants, urisList);
            addUris(masterPlaylist.baseUri, masterPlaylist.audios, urisList);
            addUris(masterPlaylist.baseUri, masterPlaylist.subtitles, urisList);
        } else {
            // A media playlist lists only itself, by its base URI.
            urisList.add(Uri.parse(((Playlist) playlist).baseUri));
        }

        ArrayList<SegmentDownloader.Segment> segments = new ArrayList<>();
        HashSet<Uri> seenEncryptionKeyUris = new HashSet<>();
        for (Uri uri : urisList) {
            MediaPlaylist mediaPlaylist;
            try {
                mediaPlaylist = (MediaPlaylist) ParsingLoader.load(dataSource,
                        new PlaylistParser(), uri, C.DATA_TYPE_MANIFEST);
                segments.add(new SegmentDownloader.Segment(mediaPlaylist.startTimeUs, new DataSpec(uri)));
            } catch (IOException e) {
                // Outside removal, one load failure aborts the whole listing.
                if (!removing) {
                    throw e;
                }
                // The playlist could not be loaded, so only the playlist itself is listed, at time 0.
                segments.add(new SegmentDownloader.Segment(0, new DataSpec(uri)));
                continue;
            }
            // Init segments are compared by reference with the last one added, so one shared by a
            // run of consecutive segments is listed once per run. For example, with init objects
            // X, X, Y the output is X, s1, s2, Y, s3, plus any keys.
            MediaPlaylist.Segment lastInitSegment = null;
            List<MediaPlaylist.Segment> hlsSegments = mediaPlaylist.segments;
            for (int i = 0; i < hlsSegments.size(); i++) {
                MediaPlaylist.Segment segment = hlsSegments.get(i);
                MediaPlaylist.Segment initSegment = segment.initializationSegment;
                if (initSegment != null && initSegment != lastInitSegment) {
                    lastInitSegment = initSegment;
                    addSegment(segments, mediaPlaylist, lastInitSegment,
                            seenEncryptionKeyUris);
                }
                addSegment(segments, mediaPlaylist, segment, seenEncryptionKeyUris);
            }
        }
        return segments;
    }

    public static void addSegment(ArrayList<SegmentDownloader.Segment> segments,
                            MediaPlaylist mediaPlaylist, MediaPlaylist.Segment mediaSegment,
                            HashSet<Uri> seenEncryptionKeyUris) {
        // Start time is absolute. For example, a playlist start of 10,000,000 us plus a relative
        // 4,000,000 us gives 14,000,000 us, used for both the key entry and the data entry.
        long startTimeUs = mediaPlaylist.startTimeUs + mediaSegment.relativeStartTimeUs;
        if (mediaSegment.encryptionKeyUri != null) {
            Uri keyUri = UriUtil.resolveToUri(mediaPlaylist.baseUri,
                    mediaSegment.encryptionKeyUri);
            // HashSet.add returns false for a key URI already seen in any playlist of this
            // listing. Each key is therefore listed once, at the start time of the first segment
            // that uses it.
            if (seenEncryptionKeyUris.add(keyUri)) {
                segments.add(new SegmentDownloader.Segment(startTimeUs, new DataSpec(keyUri)));
            }
        }
        Uri segmentUri = UriUtil.resolveToUri(mediaPlaylist.baseUri, mediaSegment.url);
        // Carries the segment's byte range, so several entries may point at different ranges of
        // one file.
        segments.add(new SegmentDownloader.Segment(startTimeUs, new DataSpec(segmentUri, mediaSegment.byteRangeOffset,
                mediaSegment.byteRangeLength, null)));
    }
}
