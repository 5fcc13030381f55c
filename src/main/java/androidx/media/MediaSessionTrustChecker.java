/*
 * Asks the system media session service whether a remote controller may control media, passing it
 * the platform object held by the controller wrapper; the service is looked up once in the
 * constructor.
 */
package androidx.media;

import android.content.Context;
import android.media.session.MediaSessionManager;

public final class MediaSessionTrustChecker extends MediaSessionManagerImplApi21 {
    public final MediaSessionManager sessionManager;

    public MediaSessionTrustChecker(final Context context) {
        super(context);
        this.sessionManager = (MediaSessionManager)context.getSystemService("media_session");
    }

    /**
     * Only RemoteControllerInfo carries the remote user info the session manager checks. Every
     * other controller type is reported untrusted.
     */
    @Override
    public final boolean isTrustedForMediaControl(final androidx.media.MediaSessionManager.RemoteUserInfoImpl controllerInfo) {
        // The API 28 wrapper is the only type checked here that carries mObject, which is what the
        // system call takes; any other implementation returns false without asking the service.
        if(controllerInfo instanceof MediaSessionManagerImplApi28.RemoteUserInfoImplApi28) {
            return this.sessionManager.isTrustedForMediaControl(((MediaSessionManagerImplApi28.RemoteUserInfoImplApi28)controllerInfo).mObject);
        }
        return false;
    }
}
