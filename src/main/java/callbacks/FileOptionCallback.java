/*
 * Single-method callback given a FileModel; the dialog test checks it receives the identical
 * instance.
 */
package callbacks;

import com.devcoder.ndplayer.models.FileModel;

public interface FileOptionCallback {
    void onFileOption(FileModel model);
}
