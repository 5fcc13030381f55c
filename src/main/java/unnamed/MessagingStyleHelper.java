/*
 * Static DoNotInline wrappers that build a Notification.MessagingStyle.Message and attach data to
 * it, keeping these platform calls in their own methods.
 */
package unnamed;

import android.app.Notification;
import android.net.Uri;

import androidx.annotation.DoNotInline;

public abstract class MessagingStyleHelper {
    @DoNotInline
    public static Notification.MessagingStyle.Message createMessage(CharSequence text, long j, CharSequence sender) {
        // j is passed as the message timestamp.
        return new Notification.MessagingStyle.Message(text, j, sender);
    }

    @DoNotInline
    public static Notification.MessagingStyle.Message setMessageData(Notification.MessagingStyle.Message style, String str, Uri uri) {
        // str is the MIME type and uri is the data location; setData returns the same message, so
        // calls can be chained.
        return style.setData(str, uri);
    }
}
