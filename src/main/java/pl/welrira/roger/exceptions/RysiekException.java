package pl.welrira.roger.exceptions;

/**
 * Checked exception; each constructor passes its arguments straight to Exception.
 */
public class RysiekException extends Exception {
    /**
     * Fixed serial id keeps serialized instances readable as long as the fields do not change.
     */
    private static final long serialVersionUID = -8689350439330820384L;

    /**
     * Creates a new instance of <code>RysiekException</code> without detail message.
     */
    public RysiekException() {
        super();
    }


    public RysiekException(String msg, Throwable root) {
        super(msg, root);
    }

    /**
     * Constructs an instance of <code>RysiekException</code> with the specified detail message.
     *
     * @param msg the detail message.
     */
    public RysiekException(String msg) {
        super(msg);
    }

    public RysiekException(Throwable root) {
        super(root);
    }
}
