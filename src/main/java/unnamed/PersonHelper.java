/*
 * Static forwarders for framework types built around android.app.Person, kept out of line with
 * DoNotInline.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;
import android.os.Parcelable;

import androidx.annotation.DoNotInline;

public abstract class PersonHelper {
    @DoNotInline
    public static Notification.MessagingStyle.Message createMessage(CharSequence text, long timestamp, Person person) {
        return new Notification.MessagingStyle.Message(text, timestamp, person);
    }

    @DoNotInline
    public static Parcelable personToParcelable(Person person) {
        // Person implements Parcelable, so the same object is returned under the wider type.
        return person;
    }
}
