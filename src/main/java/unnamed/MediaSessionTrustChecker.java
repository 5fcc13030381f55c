package unnamed;

import android.content.Context;
import android.media.session.MediaSessionManager;

public final class MediaSessionTrustChecker extends ControllerCheckerBase {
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
    public final boolean isTrusted(final ControllerInfo controllerInfo) {
        if(controllerInfo instanceof RemoteControllerInfo) {
            return this.sessionManager.isTrustedForMediaControl(((RemoteControllerInfo)controllerInfo).remoteUserInfo);
        }
        return false;
    }
}
