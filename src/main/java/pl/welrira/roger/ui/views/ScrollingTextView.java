package pl.welrira.roger.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A special text view which is always focused and scrolls its text on screen.
 *
 */
public class ScrollingTextView extends CustomizableTextView {

    public ScrollingTextView(Context context) {
            super(context);
    }

    public ScrollingTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
    }

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
            // Always reporting focus keeps the text treated as focused, which marquee scrolling
            // depends on.
            return true;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
            /*
             * Focus losses are ignored; only focus gains reach the
             * superclass.
             */
            if (focused) {
                    super.onFocusChanged(focused, direction, previouslyFocusedRect);
            }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

            // Writing the measured size back into the layout params pins the view to its current
            // size; this needs params to be set, meaning the view has a parent.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = w;
            params.height = h;
            this.setLayoutParams(params);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
            /*
             * Window focus losses are ignored; only window focus gains
             * reach the superclass.
             */
            if (focused) {
                    super.onWindowFocusChanged(focused);
            }
    }
}
