/*
 * Holds a reference to one snackbar bar in an immutable public field and does nothing more.
 */
package unnamed;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class TransientBarToken
{
  public final BaseTransientBottomBar bar;
  
  public TransientBarToken(BaseTransientBottomBar paramBaseTransientBottomBar)
  {
    this.bar = paramBaseTransientBottomBar;
  }
}
