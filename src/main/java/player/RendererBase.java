/*
 * Decides DRM support: content without init data always passes, and encrypted content needs a
 * manager that can get a session.
 */
package player;

import drm.SessionManager;

public abstract class RendererBase {
    public static boolean supportsDrm(SessionManager<?> manager, Object drmInitData) {
        if (drmInitData == null) {
            return true;
        }
        return manager != null && manager.canAcquireSession(drmInitData);
    }
}
