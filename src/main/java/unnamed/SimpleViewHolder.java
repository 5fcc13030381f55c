/*
 * Holds an item view and adds nothing to ViewHolderBase.
 */
package unnamed;

import android.view.View;

public final class SimpleViewHolder extends ViewHolderBase {
   public SimpleViewHolder(View itemView) {
      super(itemView);
   }
}
