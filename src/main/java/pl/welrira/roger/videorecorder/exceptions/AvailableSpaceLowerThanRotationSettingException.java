/*
 * Checked VRException subtype that holds only a message and adds no fields.
 */
package pl.welrira.roger.videorecorder.exceptions;

public class AvailableSpaceLowerThanRotationSettingException extends VRException {

    public AvailableSpaceLowerThanRotationSettingException(String message) {
        super(message);
    }
}
