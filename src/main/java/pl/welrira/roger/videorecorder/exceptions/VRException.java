package pl.welrira.roger.videorecorder.exceptions;

/**
 *
 * Generyczna klasa dla wyjątków związanych z {@link pl.welrira.roger.videorecorder.VideoCoreService}.
 *
 */
public class VRException extends Exception {

    /**
     * Common base for checked recorder errors, so one catch block handles them all.
     */
    public VRException(String errorMess) {
        super(errorMess);
    }
}
