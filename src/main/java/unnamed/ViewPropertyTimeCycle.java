/*
 * Acts as a MotionLayout time cycle that writes one View property per frame, chosen by the
 * property code fixed at construction.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.KeyCache;
import androidx.constraintlayout.motion.utils.ViewTimeCycle;

public final class ViewPropertyTimeCycle extends ViewTimeCycle {
   /**
    * 0 means alpha, 1 elevation, 2 rotation, 3 rotationX, 4 rotationY, 5 scaleX, 6 scaleY, 7
    * translationX and 8 translationY; any other value, negative included, drives translationZ.
    */
   public final int property;

   public ViewPropertyTimeCycle(int property) {
      super();
      this.property = property;
   }

   @Override
   public final boolean setProperty(View view, float position, long time, KeyCache cache) {
      switch(this.property) {
      case 0:
         view.setAlpha(this.get(position, time, view, cache));
         break;
      case 1:
         view.setElevation(this.get(position, time, view, cache));
         break;
      case 2:
         view.setRotation(this.get(position, time, view, cache));
         break;
      case 3:
         view.setRotationX(this.get(position, time, view, cache));
         break;
      case 4:
         view.setRotationY(this.get(position, time, view, cache));
         break;
      case 5:
         view.setScaleX(this.get(position, time, view, cache));
         break;
      case 6:
         view.setScaleY(this.get(position, time, view, cache));
         break;
      case 7:
         view.setTranslationX(this.get(position, time, view, cache));
         break;
      case 8:
         view.setTranslationY(this.get(position, time, view, cache));
         break;
      default:
         view.setTranslationZ(this.get(position, time, view, cache));
      }

      return this.mContinue;
   }
}
