/*
 * Media playlist: a start time plus ordered segments, each with its URL, optional init segment,
 * start offset within the playlist, encryption key URI and byte range. copy ignores the keys and
 * returns this same instance, so narrowing never changes a media playlist.
 */
package playlist;

import java.util.List;

import offline.TrackKey;

public final class MediaPlaylist extends Playlist {
    public static final class Segment {
        public final String url;
        public final Segment initializationSegment;
        /**
         * Microseconds from the first segment, summed from the EXTINF durations that came before.
         */
        public final long relativeStartTimeUs;
        public final String encryptionKeyUri;
        public final long byteRangeOffset;
        /**
         * -1 means the range runs to the end. PlaylistParser gives offset 0 and length -1 when no
         * byte range applies.
         */
        public final long byteRangeLength;

        public Segment(String url, Segment initializationSegment, long relativeStartTimeUs,
                String encryptionKeyUri, long byteRangeOffset, long byteRangeLength) {
            this.url = url;
            this.initializationSegment = initializationSegment;
            this.relativeStartTimeUs = relativeStartTimeUs;
            this.encryptionKeyUri = encryptionKeyUri;
            this.byteRangeOffset = byteRangeOffset;
            this.byteRangeLength = byteRangeLength;
        }
    }

    /**
     * Epoch microseconds from a PROGRAM-DATE-TIME tag seen before any segment; 0 when there is
     * none.
     */
    public final long startTimeUs;
    public final List<Segment> segments;

    public MediaPlaylist(String baseUri, long startTimeUs, List<Segment> segments) {
        super(baseUri);
        this.startTimeUs = startTimeUs;
        this.segments = segments;
    }

    @Override
    public MediaPlaylist copy(List<TrackKey> keys) {
        return this;
    }
}
