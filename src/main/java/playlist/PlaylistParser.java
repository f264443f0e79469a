/*
 * Parses HLS M3U8 text into either a MediaPlaylist or a MasterPlaylist. It reads line by line and
 * keeps running state from tags such as EXTINF, BYTERANGE, KEY and MAP, which apply to the next
 * URI line. Each non-tag line then becomes either a segment or, right after STREAM-INF, a variant
 * URL. The result is a master playlist if any variant, audio or subtitle rendition was seen, and a
 * media playlist otherwise.
 */
package playlist;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import playlist.MasterPlaylist.PlaylistUrl;
import playlist.MediaPlaylist.Segment;

public final class PlaylistParser {
    public Playlist parse(Uri uri, InputStream input) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
        String line = reader.readLine();
        // The first line must start with #EXTM3U; empty input throws as well.
        if (line == null || !line.startsWith("#EXTM3U")) {
            throw new IOException("Not a playlist: " + uri);
        }
        List<PlaylistUrl> variants = new ArrayList<>();
        List<PlaylistUrl> audios = new ArrayList<>();
        List<PlaylistUrl> subtitles = new ArrayList<>();
        List<Segment> segments = new ArrayList<>();
        boolean variantNext = false;
        long startTimeUs = 0, segmentStartUs = 0, durationUs = 0;
        long offset = 0, length = -1, rangeEnd = 0;
        String keyUri = null;
        Segment initSegment = null;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            // The URI attribute is read once for every EXT-X tag; tags without one give null.
            String url = line.startsWith("#EXT-X-") ? attribute(line, "URI") : null;
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                variantNext = true;
            } else if (line.startsWith("#EXT-X-MEDIA:") && url != null) {
                // Only renditions that have a URI are counted, and TYPE values other than AUDIO
                // and SUBTITLES are skipped.
                String type = attribute(line, "TYPE");
                if ("AUDIO".equals(type) || "SUBTITLES".equals(type)) {
                    ("AUDIO".equals(type) ? audios : subtitles).add(new PlaylistUrl(url));
                }
            } else if (line.startsWith("#EXTINF:")) {
                // Example: "#EXTINF:9.5,title" gives 9500000 µs. The value is used for the next
                // segment and carries over until another EXTINF appears.
                durationUs = (long) (Double.parseDouble(line.substring(8).split(",")[0]) * 1e6);
            } else if (line.startsWith("#EXT-X-BYTERANGE:")) {
                // Example: "300@1000" gives length 300, offset 1000 and rangeEnd 1300. A later
                // "200" with no @ then starts at offset 1300.
                String[] range = line.substring(17).split("@");
                length = Long.parseLong(range[0]);
                offset = range.length > 1 ? Long.parseLong(range[1]) : rangeEnd;
                rangeEnd = offset + length;
            } else if (line.startsWith("#EXT-X-KEY:")) {
                // METHOD=NONE clears the key URI; any other method keeps its URI for the segments
                // that follow.
                keyUri = "NONE".equals(attribute(line, "METHOD")) ? null : url;
            } else if (line.startsWith("#EXT-X-MAP:")) {
                String range = attribute(line, "BYTERANGE");
                // Without BYTERANGE, the init segment gets offset 0 and length -1, meaning the
                // whole file.
                String[] parts = (range == null ? "-1" : range).split("@");
                // The init segment starts at the current playlist time and is shared by later
                // segments until another MAP tag appears.
                initSegment = new Segment(url, null, segmentStartUs, keyUri,
                        parts.length > 1 ? Long.parseLong(parts[1]) : 0, Long.parseLong(parts[0]));
            } else if (line.startsWith("#EXT-X-PROGRAM-DATE-TIME:") && segments.isEmpty()) {
                // Only a date seen before the first segment sets the start. The text after the tag
                // must be an ISO offset date-time, or parsing throws DateTimeParseException.
                startTimeUs =
                        OffsetDateTime.parse(line.substring(25)).toInstant().toEpochMilli() * 1000;
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                // A URI line that follows STREAM-INF is a variant URL, not a segment.
                if (variantNext) {
                    variants.add(new PlaylistUrl(line));
                    variantNext = false;
                } else {
                    segments.add(
                            new Segment(line, initSegment, segmentStartUs, keyUri, offset, length));
                    // Time advances and the range resets only after a segment, so each BYTERANGE
                    // applies to one segment. rangeEnd is kept so that the next range without @
                    // continues from it.
                    segmentStartUs += durationUs;
                    offset = 0;
                    length = -1;
                }
            }
        }
        if (variants.isEmpty() && audios.isEmpty() && subtitles.isEmpty()) {
            return new MediaPlaylist(uri.toString(), startTimeUs, segments);
        }
        return new MasterPlaylist(uri.toString(), variants, audios, subtitles);
    }

    private static String attribute(String line, String name) {
        // The name must follow ':' or ','. A quoted value comes back from group 2 without its
        // quotes, and an unquoted value from group 1, up to the next comma. Example: URI="k.bin"
        // gives k.bin.
        Matcher matcher = Pattern.compile("[:,]" + name + "=(\"([^\"]*)\"|[^,]*)").matcher(line);
        return !matcher.find() ? null
                : matcher.group(2) != null ? matcher.group(2) : matcher.group(1);
    }
}
