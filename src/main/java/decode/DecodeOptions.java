/*
 * Wraps Glide Options so that decoders and header listeners can share one object.
 */
package decode;

import com.bumptech.glide.load.Options;

public final class DecodeOptions {
    public final Options options;

    public DecodeOptions(Options options) {
        this.options = options;
    }
}
