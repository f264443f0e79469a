/*
 * Master playlist holding variant, audio and subtitle playlist URLs. copy narrows it to the tracks
 * that the TrackKeys name: groupIndex 0, 1 or 2 picks the list, trackIndex picks the entry, and
 * periodIndex is not read.
 */
package playlist;

import java.util.ArrayList;
import java.util.List;

import offline.TrackKey;

public final class MasterPlaylist extends Playlist {
    public static final class PlaylistUrl {
        public final String url;

        public PlaylistUrl(String url) {
            this.url = url;
        }
    }

    public final List<PlaylistUrl> variants;
    public final List<PlaylistUrl> audios;
    public final List<PlaylistUrl> subtitles;

    public MasterPlaylist(String baseUri, List<PlaylistUrl> variants, List<PlaylistUrl> audios,
            List<PlaylistUrl> subtitles) {
        super(baseUri);
        this.variants = variants;
        this.audios = audios;
        this.subtitles = subtitles;
    }

    @Override
    public MasterPlaylist copy(List<TrackKey> keys) {
        return new MasterPlaylist(baseUri, keep(variants, 0, keys), keep(audios, 1, keys),
                keep(subtitles, 2, keys));
    }

    private static List<PlaylistUrl> keep(List<PlaylistUrl> urls, int group, List<TrackKey> keys) {
        List<PlaylistUrl> kept = new ArrayList<>();
        for (TrackKey key : keys) {
            // Indices past the end are dropped, and the kept order follows the keys, so a repeated
            // key keeps its URL twice. Example: the single key (0,0,1) on three variants keeps
            // only the second variant and leaves the audio and subtitle lists empty.
            if (key.groupIndex == group && key.trackIndex < urls.size()) {
                kept.add(urls.get(key.trackIndex));
            }
        }
        return kept;
    }
}
