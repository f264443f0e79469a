/*
 * Download action that carries a list of TrackKeys after the common fields. writeToStream and
 * SegmentDeserializer.readFromStream share one layout: the URI as UTF, the completed flag, the
 * data length followed by its bytes, the key count, then three ints per key. Subclasses supply
 * createAction to build their concrete type from the parsed fields.
 */
package offline;

import android.net.Uri;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class SegmentDownloadAction extends DownloadAction {
    public abstract static class SegmentDeserializer extends DownloadAction.Deserializer {
        public SegmentDeserializer(String type, int version) {
            super(type, version);
        }

        @Override
        public DownloadAction readFromStream(int version, DataInputStream input)
                throws IOException {
            Uri uri = Uri.parse(input.readUTF());
            boolean isCompleted = input.readBoolean();
            // The length prefix sizes the array; readFully throws EOFException if fewer bytes
            // follow.
            byte[] data = new byte[input.readInt()];
            input.readFully(data);
            int keyCount = input.readInt();
            List<TrackKey> keys = new ArrayList<>();
            for (int i = 0; i < keyCount; i++) {
                keys.add(readKey(version, input));
            }
            return createAction(uri, isCompleted, data, keys);
        }

        /**
         * Receives the stored version so that a subclass can override it for older key layouts;
         * this default reads period, group and track in that order.
         */
        public TrackKey readKey(int version, DataInputStream input) throws IOException {
            return new TrackKey(input.readInt(), input.readInt(), input.readInt());
        }

        public abstract DownloadAction createAction(Uri uri, boolean isCompleted, byte[] data,
                List<TrackKey> keys);
    }

    public final List<TrackKey> keys;

    protected SegmentDownloadAction(String type, int version, Uri uri, boolean isCompleted,
            byte[] data, List<TrackKey> keys) {
        super(type, version, uri, isCompleted, data);
        this.keys = keys;
    }

    @Override
    public void writeToStream(DataOutputStream output) throws IOException {
        output.writeUTF(uri.toString());
        output.writeBoolean(isCompleted);
        // data must be non-null here. A zero-length array writes only the length 0, which reads
        // back as an empty array.
        output.writeInt(data.length);
        output.write(data);
        // Keys are written in list order, and readFromStream rebuilds the list in that same order.
        output.writeInt(keys.size());
        for (TrackKey key : keys) {
            output.writeInt(key.periodIndex);
            output.writeInt(key.groupIndex);
            output.writeInt(key.trackIndex);
        }
    }
}
