/*
 * Immutable triple that picks a track by period, group and index; MasterPlaylist reads groups 0, 1
 * and 2 as variants, audios and subtitles.
 */
package offline;

public final class TrackKey {
    public final int periodIndex;
    public final int groupIndex;
    public final int trackIndex;

    public TrackKey(int periodIndex, int groupIndex, int trackIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }
}
