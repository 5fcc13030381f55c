/*
 * Unchecked exception created with an explicit null cause, so its message is also null.
 */
package unnamed;

public final class NullCauseRuntimeException extends RuntimeException {
   private static final long serialVersionUID = -1914085471038046418L;

   public NullCauseRuntimeException() {
      super((Throwable)null);
   }
}
