/*
 * Runnable whose only work is calling the static NativeProtocol.a().
 */
package unnamed;

import com.facebook.internal.NativeProtocol;

public final class NativeProtocolInitTask implements Runnable {
   @Override
   public final void run() {
      NativeProtocol.a();
   }
}
