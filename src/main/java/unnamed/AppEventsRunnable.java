/*
 * Runnable that defers one key-value call to whatever thread executes it. kind selects the target:
 * 0 calls UserDataStore.a, and every other value calls ViewOnClickListener.Companion.a, both with
 * the stored key and value.
 */
package unnamed;

import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;

public final class AppEventsRunnable
implements Runnable {
    public final int kind;
    public final String key;
    public final String value;

    public AppEventsRunnable(String key, String value, int kind) {
        this.kind = kind;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String value = this.value;
        String key = this.key;
        switch (kind) {
            default: {
                ViewOnClickListener.Companion.a(key, value);
                return;
            }
            case 0: 
        }
        UserDataStore.a(key, value);
    }
}
