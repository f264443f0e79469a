/*
 * Glide Resource type used as the decode result.
 */
package resource;

import com.bumptech.glide.load.engine.Resource;

public interface ImageResource<T> extends Resource<T> {
}
