/*
 * Immutable record of one notification post: package name, id, tag and the Notification itself.
 * toString prints the first three fields and leaves the notification out.
 */
package unnamed;

import android.app.Notification;

public final class NotifyTask
implements NotifyTaskInterface {
    public final Notification notification;
    public final String packageName;
    public final String tag;
    public final int id;

    public NotifyTask(String packageName, int id, String tag, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.tag = tag;
        this.notification = notification;
    }

    @Override
    public final String toString() {
        return "NotifyTask[packageName:" + this.packageName + ", id:" + this.id + ", tag:" + this.tag + "]";
    }
}
