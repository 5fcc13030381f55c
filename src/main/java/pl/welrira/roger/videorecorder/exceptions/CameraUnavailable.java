/*
 * Checked VRException subtype whose constructor only passes its message upward.
 */
package pl.welrira.roger.videorecorder.exceptions;

public class CameraUnavailable extends VRException {

    public CameraUnavailable(String errorMess) {
        super(errorMess);
    }
}
