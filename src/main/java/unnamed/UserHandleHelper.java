/*
 * Static wrapper that returns the UserHandle for a uid through UserHandle.getUserHandleForUid.
 */
package unnamed;

import android.os.UserHandle;

import androidx.annotation.NonNull;

public abstract class UserHandleHelper {
    @NonNull
    public static UserHandle getUserHandleForUid(int uid) {
        return UserHandle.getUserHandleForUid(uid);
    }
}
