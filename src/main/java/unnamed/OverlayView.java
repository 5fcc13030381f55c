/*
 * An abstract View that only passes the context to View and adds OverlayContract.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class OverlayView extends View implements OverlayContract {
    public OverlayView(Context context) {
        super(context);
    }
}
