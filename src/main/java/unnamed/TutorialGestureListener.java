/*
 * Turns gestures on a TutorialView into hint actions: taps below the content height confirm the
 * hint, taps on a clickable hint's view click that view, and mostly horizontal flings report a
 * swipe direction to the hint listener. Every callback returns false.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import pl.welrira.roger.tutorial.TutorialView;

public final class TutorialGestureListener implements GestureDetector.OnGestureListener {
    public final TutorialView tutorialView;

    public TutorialGestureListener(TutorialView tutorialView) {
        this.tutorialView = tutorialView;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {

    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // This check and the hint-view check below are independent, so one tap can trigger both
        // and call onOkBtnClicked twice.
        if (e.getY() > tutorialView.contentHeight) {
            if (tutorialView.hintClickListener != null)
                tutorialView.hintClickListener.onOkBtnClicked();
            tutorialView.playSoundEffect(SoundEffectConstants.CLICK);
        }

        if (tutorialView.currentHint != null && tutorialView.currentHint.isClickableView()) {
            final View v = tutorialView.currentHint.getView();

            if (v == null)
                return false;

            final int x = (int) e.getX();
            final int y = (int) e.getY();

            int[] location = new int[2];

            // The view's drawing rectangle is shifted by its screen position minus the status bar
            // height so it can be compared with the tap coordinates; the Rect is reused from the
            // TutorialView.
            final Rect bounds = tutorialView.bounds;
            v.getDrawingRect(bounds);
            v.getLocationOnScreen(location);
            bounds.offset(location[0], location[1] - tutorialView.statusBarHeight);

            if (bounds.contains(x, y)) {
                v.performClick();
                if (tutorialView.hintClickListener != null)
                    tutorialView.hintClickListener.onOkBtnClicked();
                tutorialView.playSoundEffect(SoundEffectConstants.CLICK);
            }
        }
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {

    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Any exception, such as from a null hintClickListener, is caught and the fling is
        // ignored.
        try {
            // Flings that move more than 250 pixels vertically are not swipes.
            if (Math.abs(e1.getY() - e2.getY()) > 250.0F)
                return false;

            // right to left swipe
            if (e1.getX() - e2.getX() > 120.0F && Math.abs(velocityX) > 200.0F) {
                // Reached when x drops by more than 120 with horizontal velocity above 200; going
                // from 400 to 250 is 150, giving 2. The mirrored case below gives 1.
                tutorialView.hintClickListener.onSwipe(2);

            } else if (e2.getX() - e1.getX() > 120.0F && Math.abs(velocityX) > 200.0F) {
                tutorialView.hintClickListener.onSwipe(1);
            }
        } catch (Exception e) {
        }
        return false;
    }
}
