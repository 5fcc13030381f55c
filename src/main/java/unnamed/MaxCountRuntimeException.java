package unnamed;

import org.apache.commons.math3.exception.MaxCountExceededException;

public final class MaxCountRuntimeException extends RuntimeException {
    /**
     * Serializable version identifier.
     */
    private static final long serialVersionUID = 20120901L;
    public final MaxCountExceededException cause;
    /** Wraps the given exception in an unchecked one.
     * @param exception the wrapped exception
     */

    public MaxCountRuntimeException(MaxCountExceededException exception)
    {
        // The exception is kept only in this field and not passed to super, so getCause() returns
        // null.
        cause = exception;
    }
}
