/*
 * Attaches a call-style notification style to a builder through a static helper kept from
 * inlining.
 */
package unnamed;

import android.app.Notification;

import androidx.annotation.DoNotInline;

public abstract class CallStyleApi24 {

    @DoNotInline
    public static void applyBuilder(Notification.CallStyle callStyle, Notification.Builder builder) {
        callStyle.setBuilder(builder);
    }
}
