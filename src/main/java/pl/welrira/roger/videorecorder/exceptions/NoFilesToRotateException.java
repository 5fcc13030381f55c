/*
 * Checked exception with no message or fields, extending Exception directly.
 */
package pl.welrira.roger.videorecorder.exceptions;

public class NoFilesToRotateException extends Exception {

    private static final long serialVersionUID = 5368876867616543833L;

}
