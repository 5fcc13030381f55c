/*
 * A one-method callback that implementers fill with the reporting for a saved recording.
 */
package pl.welrira.roger.videorecorder;

/**
 * Receives the recorder's analytics events; the service calls it each time a video file is saved.
 */
public interface MediaRecorderAnalyticsUtil {

    void sendRecordSavedAnalyticsEvent();
}
