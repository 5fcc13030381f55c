/*
 * Static wrapper that builds a DisplayCutout from safe insets and one bounding rectangle per side;
 * @DoNotInline keeps the constructor call in its own method after optimisation.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;

import androidx.annotation.DoNotInline;

public abstract class DisplayCutoutFactory {
  @DoNotInline
  public static DisplayCutout createDisplayCutout(Insets safeInsets, Rect boundingRectLeft, Rect boundingRectTop, Rect boundingRectRight, Rect boundingRectBottom) {
    return new DisplayCutout(safeInsets, boundingRectLeft, boundingRectTop, boundingRectRight, boundingRectBottom);
  }
}
