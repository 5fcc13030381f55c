/*
 * Wraps the app's default Google Analytics Tracker behind a lazily created shared instance that
 * sets the screen name and sends event or screen-view hits built with HitBuilders. The screen name
 * is tracker state, so a path set by setPath stays attached to later hits until it is changed. The
 * setPathAndSend methods set the path first and then send, in that order.
 */
package pl.welrira.roger.analytics;

import static pl.welrira.roger.analytics.AnalyticsConstants.PATH_SEPARATOR;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

import pl.welrira.roger.RogerApplication;

public class AnalyticsTracking {

    public final Tracker tracker;
    /**
     * Filled on the first getInstance call; the constructor needs RogerApplication.getInstance()
     * to return the application by then.
     */
    public static AnalyticsTracking instance = null;

    public AnalyticsTracking() {
        tracker = RogerApplication.getInstance().getDefaultTracker();
    }

    public static AnalyticsTracking getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracking();
        }
        return instance;
    }

    public void sendEvent(String category, String action, String label) {
        // Any null argument raises IllegalArgumentException and nothing is sent; when called from
        // setPathAndSendEvent, the path has already been set by then.
        if (category != null && action != null && label != null) {
            Map<String, String> event = new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build();
            tracker.send(event);
        } else {
            throw new IllegalArgumentException("Values cannot be null!");
        }
    }

    public void sendValueEvent(String category, String action, String label, long value) {
        if (category != null && action != null && label != null) {
            Map<String, String> event = new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setValue(value)
                    .build();
            tracker.send(event);
        } else {
            throw new IllegalArgumentException("Values cannot be null!");
        }
    }

    public void setPath(String path) {
        tracker.setScreenName(path);
    }

    public void sendScreenEvent(String activity) {
        tracker.setScreenName(activity);
        // setScreenName must come before the send, because the built screen-view hit takes the
        // tracker's current screen name.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void setPathAndSendEvent(String category, String action, String label, String... path) {
        setPath(compilePath(path));
        sendEvent(category, action, label);
    }

    public void setPathAndSendValueEvent(String category, String action, String label, long value, String... path) {
        setPath(compilePath(path));
        sendValueEvent(category, action, label, value);
    }

    /**
     * Example: compilePath("main_view", "camera_on") gives "/main_view/camera_on"; no trailing
     * separator is added, and with no arguments the result is the separator alone.
     */
    public static String compilePath(String... path) {
        StringBuilder sb = new StringBuilder();
        sb.append(PATH_SEPARATOR);
        for (int i = 0; i < path.length; i++) {
            sb.append(path[i]);
            if (i < path.length - 1) {
                sb.append(PATH_SEPARATOR);
            }
        }
        return sb.toString();
    }
}
