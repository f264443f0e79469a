/*
 * DRM session source; RendererBase.supportsDrm asks it whether init data can get a session.
 */
package drm;

public interface SessionManager<T> {
    boolean canAcquireSession(Object drmInitData);
}
