/*
 * Exercises HlsSource actions and its downloader against playlists in the /hls/ test resources.
 * One test round-trips a serialized action, including a hand-written version 0 layout and an
 * unregistered type. The other downloads into a temporary folder, checks the stored contents,
 * removes them, narrows to one track, and checks a playlist that cannot load.
 */
package hls;

import static org.junit.Assert.*;

import android.net.Uri;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import offline.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import upstream.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HlsSourceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    final DataSource source = new DataSource();
    File store;

    /**
     * Turns a test resource into a URI, which DataSource then opens as a URL.
     */
    static Uri uri(String name) {
        return Uri.parse(HlsSourceTest.class.getResource("/hls/" + name).toString());
    }

    /**
     * Deserializes with only HlsSource's deserializer and renders the first key as "period group
     * track".
     */
    static String readKey(ByteArrayOutputStream bytes) throws IOException {
        DownloadAction action = DownloadAction.deserializeFromStream(
                new DownloadAction.Deserializer[] {HlsSource.DESERIALIZER},
                new ByteArrayInputStream(bytes.toByteArray()));
        TrackKey key = ((HlsSource) action).keys.get(0);
        return key.periodIndex + " " + key.groupIndex + " " + key.trackIndex;
    }

    @Test
    public void actionIsWrittenAndReadBack() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DownloadAction.serializeToStream(new HlsSource(uri("m"), true, new byte[] {7},
                List.of(new TrackKey(1, 2, 3))), bytes);
        assertEquals("1 2 3", readKey(bytes));

        // reset empties the buffer, and the DataOutputStream goes on writing into that same
        // buffer.
        bytes.reset();
        DataOutputStream output = new DataOutputStream(bytes);
        output.writeUTF("hls");
        output.writeInt(0);
        output.writeUTF("x");
        output.writeBoolean(false);
        // The expected "0 5 6" shows that version 0 keys carry only group and track, with period
        // read back as 0.
        for (int value : new int[] {0, 1, 5, 6}) { // no data, one key of two ints
            output.writeInt(value);
        }
        assertEquals("0 5 6", readKey(bytes));
        bytes.reset();
        // A type that has no registered deserializer must fail with IOException.
        output.writeUTF("dash");
        output.writeInt(0);
        assertThrows(IOException.class, () -> readKey(bytes));
    }

    /**
     * Builds a fresh action for each call; with no keys, every track is downloaded.
     */
    Downloader downloader(String master, TrackKey... keys) {
        return new HlsSource(uri(master), false, new byte[0], List.of(keys))
                .createDownloader(new DownloaderHelper(source, store));
    }

    /**
     * Files are named by a hash of the request, so the test compares contents rather than names.
     */
    Set<String> stored() throws IOException {
        Set<String> texts = new HashSet<>();
        for (File file : store.listFiles()) {
            texts.add(Files.readString(file.toPath()));
        }
        return texts;
    }

    @Test
    public void downloadsNarrowsAndRemoves() throws IOException {
        store = folder.newFolder();
        downloader("m").download();
        // Four playlists, key, init segment, two ranges of s, b and a.
        assertEquals(10, stored().size());
        // These are the texts of the stored resources; the byte ranges show up as separate files
        // with their own content.
        assertTrue(stored().containsAll(List.of("K", "0123", "456", "789", "B", "A")));
        // remove recomputes every file name from the playlists, so the folder ends up empty.
        downloader("m").remove();
        assertEquals(0, stored().size());
        // Key (0,0,1) narrows to the second variant only, leaving three files, one of which holds
        // B.
        downloader("m", new TrackKey(0, 0, 1)).download();
        assertTrue(stored().size() == 3 && stored().contains("B"));

        // A playlist that fails to load is listed alone, at time 0, only when removing.
        HlsManifestParser parser = new HlsManifestParser(uri("gone"), List.of(), null);
        SegmentDownloader.Segment segment = (SegmentDownloader.Segment) parser.getSegments(
                source, parser.getManifest(source, uri("gone")), true).get(0);
        assertEquals("0 x", segment.startTimeUs + " " + segment.dataSpec.uri.getLastPathSegment());
        // Unlike the removing path, downloading this playlist must surface the load failure as an
        // IOException.
        assertThrows(IOException.class, () -> downloader("gone").download());
    }
}
