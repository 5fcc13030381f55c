/*
 * Runs execute while holding the client's b lock and skips it if Thread.interrupted reports an
 * interrupt. Any RuntimeException is forwarded as a message with what 2 through the handler at
 * client.a.e.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.api.internal.zaaw;

public abstract class LockedTask
  implements Runnable
{
  public final zaaw client;
  
  public LockedTask(zaaw paramClient)
  {
    this.client = paramClient;
  }
  
  public abstract void execute();
  
  @Override
  public final void run()
  {
    zaaw localClient = this.client;
    localClient.b.lock();
    try
    {
      boolean bool = Thread.interrupted();
      if (bool) {
        return;
      }
      execute();
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      Handler localHandler = localClient.a.e;
      Message localMessage = localHandler.obtainMessage(2, localRuntimeException);
      localHandler.sendMessage(localMessage);
      return;
    }
    finally
    {
      // The finally block unlocks on every path, including the early interrupted return.
      this.client.b.unlock();
    }
  }
}
