/*
 * Checked VRException subtype that VideoCoreBinder.sendCrashException handles at once, without
 * delay.
 */
package pl.welrira.roger.videorecorder.exceptions;

public class IncorrectResolutionException extends VRException {

    public IncorrectResolutionException(String message) {
        super(message);
    }
}
