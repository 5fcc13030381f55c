/*
 * Adapts a ViewGroup's overlay to ViewOverlayController by forwarding add and remove to it. The
 * overlay is fetched once in the constructor, so the wrapper stays tied to that group.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import androidx.annotation.NonNull;

public final class ViewOverlayWrapper implements ViewOverlayController {
   public final ViewGroupOverlay overlay;

   public ViewOverlayWrapper(ViewGroup group) {
      this.overlay = group.getOverlay();
   }

   @Override
   public final void add(@NonNull View view) {
      this.overlay.add(view);
   }

   @Override
   public final void remove(@NonNull View view) {
      this.overlay.remove(view);
   }
}
