/*
 * Reads an InputStream fully into a ByteBuffer by delegating to Glide's ByteBufferUtil.
 */
package imaging;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteBuffers {
    public static ByteBuffer fromStream(InputStream stream) throws IOException {
        return ByteBufferUtil.fromStream(stream);
    }
}
