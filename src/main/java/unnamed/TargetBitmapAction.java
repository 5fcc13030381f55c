/*
 * Passes the outcome of a Picasso load to a target held by the base class, but only when mode is
 * neither 0 nor 1; in modes 0 and 1 both success and failure are ignored. The first constructor
 * binds a target and fixes the mode at 2, the second passes no target and takes the mode from the
 * caller.
 */
package unnamed;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.Target;

public final class TargetBitmapAction extends PicassoAction {
   public final int mode;

   public TargetBitmapAction(Picasso picasso, Target target, Request request, boolean flag, String key) {
      super(picasso, target, request, flag, false, 0, null, key);
      this.mode = 2;
   }

   public TargetBitmapAction(Picasso picasso, Request request, boolean flag, String key, int mode) {
      super(picasso, null, request, flag, false, 0, null, key);
      this.mode = mode;
   }

   @Override
   public final void onBitmapFailed() {
      switch(this.mode) {
      case 0:
      case 1:
         break;
      default:
         Target target = (Target)this.target.get();
         // A target that has already been dropped yields null and the outcome is skipped.
         if (target != null) {
            target.onBitmapFailed(this.errorDrawable);
         }
      }

   }

   @Override
   public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
      switch(this.mode) {
      case 0:
      case 1:
         break;
      default:
         Target target = (Target)this.target.get();
         if (target != null) {
            target.onBitmapLoaded(bitmap, from);
            // The check runs after the callback returns, so a target that recycled the bitmap
            // makes this call throw.
            if (bitmap.isRecycled()) {
               throw new IllegalStateException("Target callback must not recycle bitmap!");
            }
         }
      }

   }
}
