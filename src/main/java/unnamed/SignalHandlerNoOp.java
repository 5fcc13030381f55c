/*
 * Signal handler that does nothing when any signal is delivered.
 */
package unnamed;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class SignalHandlerNoOp implements SignalHandler {
   @Override
   public void handle(Signal signal) {
   }
}
