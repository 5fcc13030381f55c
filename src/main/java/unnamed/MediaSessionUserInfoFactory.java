/*
 * Builds a platform RemoteUserInfo from a package name, a process ID and a user ID through a
 * single static method.
 */
package unnamed;

import android.media.session.MediaSessionManager;

public abstract class MediaSessionUserInfoFactory {
    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
