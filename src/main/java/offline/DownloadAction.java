/*
 * Describes a download request that can be serialized. serializeToStream writes a header of type
 * name and version, then the subclass fields from writeToStream. deserializeFromStream reads that
 * header and hands the rest of the stream to the first registered Deserializer of the same type
 * whose version is at least the stored one. Concrete actions also build the Downloader that does
 * the work.
 */
package offline;

import android.net.Uri;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class DownloadAction {
    /**
     * One Deserializer is registered per action type; its version is the newest stored version it
     * can read.
     */
    public abstract static class Deserializer {
        public final String type;
        public final int version;

        public Deserializer(String type, int version) {
            this.type = type;
            this.version = version;
        }

        /**
         * Gets the stored version so that it can read older layouts; the stream is already
         * positioned just after the header.
         */
        public abstract DownloadAction readFromStream(int version, DataInputStream input)
                throws IOException;
    }

    public final String type;
    public final int version;
    public final Uri uri;
    public final boolean isCompleted;
    public final byte[] data;

    protected DownloadAction(String type, int version, Uri uri, boolean isCompleted, byte[] data) {
        this.type = type;
        this.version = version;
        this.uri = uri;
        this.isCompleted = isCompleted;
        this.data = data;
    }

    public abstract Downloader createDownloader(DownloaderHelper helper);

    public abstract void writeToStream(DataOutputStream output) throws IOException;

    public static void serializeToStream(DownloadAction action, OutputStream output)
            throws IOException {
        // Type and then version must come first, in this order, because deserializeFromStream
        // reads them before any subclass fields.
        DataOutputStream dataOutput = new DataOutputStream(output);
        dataOutput.writeUTF(action.type);
        dataOutput.writeInt(action.version);
        action.writeToStream(dataOutput);
    }

    public static DownloadAction deserializeFromStream(Deserializer[] deserializers,
            InputStream input) throws IOException {
        DataInputStream dataInput = new DataInputStream(input);
        String type = dataInput.readUTF();
        int version = dataInput.readInt();
        for (Deserializer deserializer : deserializers) {
            // Example: stored version 0 matches a deserializer of the same type with version 1,
            // but stored version 2 would not. The first match in array order wins.
            if (type.equals(deserializer.type) && deserializer.version >= version) {
                return deserializer.readFromStream(version, dataInput);
            }
        }
        // Both unknown types and versions newer than every deserializer end up here.
        throw new IOException("No deserializer for " + type + " version " + version);
    }
}
