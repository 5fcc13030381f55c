/*
 * Computes the X translation a view moves to when it slides out, by shifting its current
 * translation one parent width left or right. edge 0 always moves left and edge 2 always moves
 * right. edge 1 moves left in left-to-right layouts and right in right-to-left ones, and any other
 * value does the opposite.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

public final class SlideDistance extends ChunkEncoderBase {
    public final int edge;

    public SlideDistance(int currentAxis) {
        super();
        this.edge = currentAxis;
    }

    @Override
    public final float getGoneX(View view, ViewGroup viewGroup) {
        int rtl = 0;
        // Example: parent width 400, translation 0, left-to-right layout: edge 1 breaks out of the
        // switch and returns -400, while the default case returns 400.
        switch(this.edge) {
            default: {
                // Layout direction 1 is ViewCompat.LAYOUT_DIRECTION_RTL.
                if (ViewCompat.getLayoutDirection((View)viewGroup) == 1) {
                    rtl = 1;
                }
                if (rtl != 0) {
                    return view.getTranslationX() - (float)viewGroup.getWidth();
                }
                return view.getTranslationX() + (float)viewGroup.getWidth();
            }
            case 2: {
                return view.getTranslationX() + (float)viewGroup.getWidth();
            }
            case 1: {
                if (ViewCompat.getLayoutDirection((View)viewGroup) == 1) {
                    rtl = 1;
                }
                if (rtl != 0) {
                    return view.getTranslationX() + (float)viewGroup.getWidth();
                }
                break;
            }
            // Case 0 falls out of the switch to the shared leftward result below.
            case 0:
        }
        return view.getTranslationX() - (float)viewGroup.getWidth();
    }
}
