/*
 * Reports on every measure pass whether the soft keyboard appears to be shown. It compares the
 * height the layout is offered with the screen height minus the status and navigation bars. The
 * listener set through setKeyboardListener hears the result each time onMeasure runs, so it may
 * receive the same value repeatedly.
 */
package pl.welrira.roger.ui.compounds;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutKeyboardDetecting extends LinearLayout {
    public LinearLayoutKeyboardDetecting.KeyboardListener keyboardListener;

    public LinearLayoutKeyboardDetecting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (!isInEditMode()) {
            // Requires an Activity context, since any other Context fails this cast; the whole
            // block is skipped in the layout editor.
            Activity activity = (Activity) getContext();
            int statusBarHeight = activity.getResources().getDimensionPixelSize(activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
            int navigationBarHeight = activity.getResources().getDimensionPixelSize(activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android"));
            // For example, display 1920, status bar 72, navigation bar 144 and an offered height
            // of 1000 leave 704, which is above the 128 threshold, so the keyboard counts as
            // shown.
            int keyboardHeight = activity.getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight - navigationBarHeight - proposedHeight;
            if (keyboardListener != null)
                keyboardListener.onSoftKeyboardShown((keyboardHeight > 128) ? true : false);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setKeyboardListener(LinearLayoutKeyboardDetecting.KeyboardListener listener) {
        keyboardListener = listener;
    }

    public interface KeyboardListener {
        void onSoftKeyboardShown(boolean isShowing);
    }
}
