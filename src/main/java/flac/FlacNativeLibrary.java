/*
 * Tries to load the flacJNI native library at most once, through the shared LOADER, and caches
 * whether the load succeeded.
 */
package flac;

public final class FlacNativeLibrary {
    public static final FlacNativeLibrary LOADER = new FlacNativeLibrary();

    private Boolean available;

    public synchronized boolean isAvailable() {
        // Null means no load has been tried yet. Synchronization lets only one thread make the
        // attempt.
        if (available == null) {
            try {
                System.loadLibrary("flacJNI");
                available = true;
            } catch (UnsatisfiedLinkError e) {
                available = false;
            }
        }
        return available;
    }
}
