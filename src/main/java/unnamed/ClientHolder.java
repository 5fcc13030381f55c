/*
 * Holds one zadc instance in an immutable public field and does nothing else.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zadc;

public final class ClientHolder
{
  public final zadc client;
  
  public ClientHolder(zadc paramClient)
  {
    this.client = paramClient;
  }
}
