/*
 * Pairs one detected activity with the wall-clock time in milliseconds at which it was recorded.
 * This lets a list of such pairs be aged out by timestamp and summed by confidence.
 */
package pl.welrira.roger.services.autostart;

import com.google.android.gms.location.DetectedActivity;

import java.util.Calendar;

public class ActivityMeasurement {

    public final DetectedActivity detectedActivity;
    public final Long currentTime;

    public ActivityMeasurement(DetectedActivity detectedActivity, Long currentTime) {
        this.detectedActivity = detectedActivity;
        this.currentTime = currentTime;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public DetectedActivity getDetectedActivity() {
        return detectedActivity;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        if(currentTime != null && detectedActivity != null)
            sb.append(detectedActivity.toString());
        else
            return null;
        // The result is only the activity's own text; the timestamp and the Calendar set from it
        // do not appear in the output.
        return sb.toString();
    }
}
