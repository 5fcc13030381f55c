/*
 * Routes ViewDragHelper callbacks to one of two owners picked by kind: a SlidingPaneLayout for
 * kind 0 and a BottomSheetBehavior otherwise, except in getViewVerticalDragRange, which needs kind
 * 1. For the pane, drags are clamped horizontally between two bounds j apart. Each move recomputes
 * the fraction stored in h and notifies the panel listener, and a release settles the child at one
 * end. For the sheet, drags are clamped vertically and moves are forwarded to a(top). A release
 * picks a target top and state from velocity and position, then settles through m.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

public final class DragCallbackAdapter extends ViewDragHelper.Callback {
    // 0: owner is a SlidingPaneLayout, otherwise a BottomSheetBehavior
    public final int kind;
    /**
     * Cast to the type matching kind on every call; a mismatch throws ClassCastException.
     */
    public final Object owner;

    public DragCallbackAdapter(Object obj, int kind) {
        this.kind = kind;
        owner = obj;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        switch (kind) {
            case 0:
                SlidingPaneLayout slider = (SlidingPaneLayout)owner;
                // Layout params come from the owner's child g, not from the view passed in.
                SlidingPaneLayout.LayoutParams params = (SlidingPaneLayout.LayoutParams)slider.g.getLayoutParams();
                if (slider.c()) {
                    // When c() is true, bounds are measured from the right edge. Example: width
                    // 1000, g width 600, and no right padding or margin give startBound 400. With
                    // j 300, endBound is 100, so left 50 clamps to 100 and left 500 clamps to 400.
                    int startBound = slider.getWidth() - (slider.g.getWidth() + slider.getPaddingRight() + params.rightMargin);
                    int endBound = startBound - slider.j;
                    return Math.max(Math.min(left, startBound), endBound);
                } else {
                    // Otherwise the range runs rightward from left padding plus margin: padding
                    // 16, margin 0 and j 300 allow left between 16 and 316.
                    int startBound = slider.getPaddingLeft() + params.leftMargin;
                    int endBound = slider.j + startBound;
                    return Math.min(Math.max(left, startBound), endBound);
                }
            default:
                // The sheet keeps the view at its current left, so it never moves horizontally.
                return left = view.getLeft();
        }
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        switch (kind) {
            case 0:
                // The pane allows no vertical movement.
                return child.getTop();
            default:
                BottomSheetBehavior sheet = (BottomSheetBehavior)owner;
                // The sheet's top stays between c() and either q (when j is set) or i;
                // getViewVerticalDragRange reports the same upper value.
                return MathUtils.clamp(top, sheet.c(), sheet.j ? sheet.q : sheet.i);
        }
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        switch (kind) {
            case 0:
                SlidingPaneLayout owner = (SlidingPaneLayout)this.owner;
                // The horizontal range is j, the same span used by the clamp and release
                // arithmetic.
                return owner.j;
            default:
                return super.getViewHorizontalDragRange(view);
        }
    }

    @Override
    public final int getViewVerticalDragRange(View view) {
        switch (kind) {
            case 1:
                BottomSheetBehavior sheet = (BottomSheetBehavior)owner;
                return sheet.j ? sheet.q : sheet.i;
            // Any kind other than 1 falls back to the default range.
            default:
                return super.getViewVerticalDragRange(view);
        }
    }

    @Override
    public final void onEdgeDragStarted(int edgeFlags, int pointerId) {
        switch (kind) {
            case 0:
                SlidingPaneLayout slider = (SlidingPaneLayout)owner;
                // An edge drag captures the owner's child g with this pointer, whichever view was
                // under the touch.
                slider.p.captureChildView(slider.g, pointerId);
                break;
            default:
                super.onEdgeDragStarted(edgeFlags, pointerId);
        }
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        switch (kind) {
            case 0:
                SlidingPaneLayout layout = (SlidingPaneLayout)owner;
                int childCount = layout.getChildCount();

                for(int i = 0; i < childCount; ++i) {
                    View child = layout.getChildAt(i);
                    // Only INVISIBLE children are shown again; GONE children stay hidden.
                    if (child.getVisibility() == View.INVISIBLE) {
                        child.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                super.onViewCaptured(capturedChild, activePointerId);
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        switch (kind) {
            case 0:
                SlidingPaneLayout layout = (SlidingPaneLayout)owner;
                // Reads the helper's own state rather than the state argument; nothing happens
                // until it reports STATE_IDLE.
                if (layout.p.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                    // Only an exactly zero h counts as closed, and f(g) runs first. Any other
                    // value, however small, takes the opened path.
                    if (layout.h == 0.0F) {
                        layout.f(layout.g);
                        View panel = layout.g;
                        SlidingPaneLayout.PanelSlideListener listener = layout.o;
                        if(listener != null) {
                            listener.onPanelClosed(panel);
                        }

                        // Both branches send TYPE_WINDOW_STATE_CHANGED and record the outcome in
                        // q: false when closed, true when opened.
                        layout.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                        layout.q = false;
                    } else {
                        View panel = layout.g;
                        SlidingPaneLayout.PanelSlideListener listener = layout.o;
                        if(listener != null) {
                            listener.onPanelOpened(panel);
                        }

                        layout.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                        layout.q = true;
                    }
                }
                break;
            default:
                // Only STATE_DRAGGING is forwarded to the sheet's d. Settling and final states are
                // set by onViewReleased instead.
                if (state == BottomSheetBehavior.STATE_DRAGGING) {
                    ((BottomSheetBehavior)owner).d(BottomSheetBehavior.STATE_DRAGGING);
                }
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        switch (kind) {
            case 0:
                SlidingPaneLayout layout1 = (SlidingPaneLayout)owner;
                int width;
                // Without a child g, the fraction resets to 0 and no listener is told, but the
                // layout is still invalidated.
                if (layout1.g == null) {
                    layout1.h = 0.0F;
                } else {
                    boolean isLayoutRtl = layout1.c();
                    SlidingPaneLayout.LayoutParams lp = (SlidingPaneLayout.LayoutParams)layout1.g.getLayoutParams();
                    width = layout1.g.getWidth();
                    int childEnd;
                    if (isLayoutRtl) {
                        // When c() is true, the position is the distance from the child's right
                        // edge to the layout's right edge.
                        childEnd = layout1.getWidth() - left - width;
                    } else {
                        childEnd = left;
                    }

                    int startBound;
                    if (isLayoutRtl) {
                        startBound = layout1.getPaddingRight();
                    } else {
                        startBound = layout1.getPaddingLeft();
                    }

                    int margin;
                    if (isLayoutRtl) {
                        margin = lp.rightMargin;
                    } else {
                        margin = lp.leftMargin;
                    }

                    startBound += margin;
                    // The fraction is the offset from the start bound over j: padding 16, margin
                    // 0, left 166 and j 300 give (166 - 16) / 300 = 0.5.
                    float pos = (float)(childEnd - startBound) / (float)layout1.j;
                    layout1.h = pos;
                    // d receives the fraction only while l is nonzero.
                    if (layout1.l != 0) {
                        layout1.d(pos);
                    }

                    // a(g, a, h) runs only when the child's params have b set.
                    if (lp.b) {
                        View view = layout1.g;
                        layout1.a(view, layout1.a, layout1.h);
                    }

                    View view1 = layout1.g;
                    SlidingPaneLayout.PanelSlideListener listener = layout1.o;
                    if (listener != null) {
                        listener.onPanelSlide(view1, layout1.h);
                    }
                }
                // Invalidated on every move so the layout redraws at the new position.
                layout1.invalidate();
                break;
            // The sheet receives the new top through a(top).
            default:
                ((BottomSheetBehavior)owner).a(top);
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        switch (kind) {
            case 0:
                int left;
                // Params are read from the released child, while the width used below comes from
                // g.
                ViewGroup.MarginLayoutParams lp = (SlidingPaneLayout.LayoutParams)releasedChild.getLayoutParams();
                SlidingPaneLayout layout = (SlidingPaneLayout)owner;
                if (layout.c()) {
                    int startBound = layout.getPaddingRight() + lp.rightMargin;
                    // A leftward fling, or no horizontal velocity with h above 0.5, moves the
                    // target by j; otherwise the target is the start bound.
                    if (xvel < 0.0F || xvel == 0.0F && layout.h > 0.5F) {
                        startBound += layout.j;
                    }

                    int childWidth = layout.g.getWidth();
                    // Converts the right-side offset into a left coordinate: width 1000, offset
                    // 300 and child width 600 give left 100.
                    left = layout.getWidth() - startBound - childWidth;
                } else {
                    int paddingLeft = layout.getPaddingLeft();
                    left = lp.leftMargin + paddingLeft;
                    // Mirror of the right-side rule: a rightward fling, or rest with h above 0.5,
                    // adds j. Example: padding 16, margin 0, j 300 and h 0.6 at xvel 0 give left
                    // 316.
                    if (xvel > 0.0F || xvel == 0.0F && layout.h > 0.5F) {
                        left += layout.j;
                    }
                }

                ViewDragHelper dragHelper = layout.p;
                int childTop = releasedChild.getTop();
                // Top stays at the child's current top; invalidate requests a redraw once settling
                // has started.
                dragHelper.settleCapturedViewAt(left, childTop);
                layout.invalidate();
                break;
            default:
                BottomSheetBehavior sheet = (BottomSheetBehavior)owner;
                int targetTop;
                int targetState;
                // An upward fling expands. The target is g when a is set; otherwise it is h if the
                // child is still below h, and top 0 if not.
                if (yvel < 0.0F) {
                    if (sheet.a) {
                        targetTop = sheet.g;
                        targetState = BottomSheetBehavior.STATE_EXPANDED;
                    } else {
                        targetTop = releasedChild.getTop();
                        if (targetTop > sheet.h) {
                            targetTop = sheet.h;
                            targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                        } else {
                            targetTop = 0;
                            targetState = BottomSheetBehavior.STATE_EXPANDED;
                        }
                    }
                } else if (sheet.j && sheet.e(releasedChild, yvel) && (releasedChild.getTop() > sheet.i || Math.abs(xvel) < Math.abs(yvel))) {
                    // Hidden is chosen when j is set, e(child, yvel) agrees, and the child is
                    // either below i or moving more vertically than horizontally.
                    targetTop = sheet.q;
                    targetState = BottomSheetBehavior.STATE_HIDDEN;
                } else if (yvel != 0.0F && !(Math.abs(xvel) > Math.abs(yvel))) {
                    targetTop = sheet.i;
                    targetState = BottomSheetBehavior.STATE_COLLAPSED;
                } else {
                    // With no vertical velocity, or a mostly horizontal fling, the nearest resting
                    // position wins.
                    targetTop = releasedChild.getTop();
                    if (sheet.a) {
                        int expandedDistance = Math.abs(targetTop - sheet.g);
                        // Ties go to collapsed, since only a strictly smaller distance to g
                        // expands.
                        if (expandedDistance < Math.abs(targetTop - sheet.i)) {
                            targetTop = sheet.g;
                            targetState = BottomSheetBehavior.STATE_EXPANDED;
                        } else {
                            targetTop = sheet.i;
                            targetState = BottomSheetBehavior.STATE_COLLAPSED;
                        }
                    } else {
                        // Without a, three resting tops compete: 0, h and i.
                        int halfExpandedTop = sheet.h;
                        if (targetTop < halfExpandedTop) {
                            int collapsedDistance = Math.abs(targetTop - sheet.i);
                            // Compares the distance to top 0 with the distance to i, not to h.
                            // Example with h 500 and i 900: top 300 gives 300 < 600 and expands to
                            // 0, while top 480 gives 480 >= 420 and settles at h.
                            if (targetTop < collapsedDistance) {
                                targetTop = 0;
                                targetState = BottomSheetBehavior.STATE_EXPANDED;
                            } else {
                                targetTop = sheet.h;
                                targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                            }
                        } else if (Math.abs(targetTop - halfExpandedTop) < Math.abs(targetTop - sheet.i)) {
                            // Reached when the top is at or below h and nearer to h than to i.
                            // Equal distances fall through to the collapsed branch.
                            targetTop = sheet.h;
                            targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                        } else {
                            targetTop = sheet.i;
                            targetState = BottomSheetBehavior.STATE_COLLAPSED;
                        }
                    }
                }

                // When settleCapturedViewAt reports that motion is still needed, the sheet enters
                // STATE_SETTLING and a SettleStateRunnable carrying targetState is posted for the
                // next animation frame. Otherwise the target state is set at once.
                if (sheet.m.settleCapturedViewAt(releasedChild.getLeft(), targetTop)) {
                    sheet.d(BottomSheetBehavior.STATE_SETTLING);
                    ViewCompat.postOnAnimation(releasedChild, new SettleStateRunnable(sheet, releasedChild, targetState, 1));
                } else {
                    sheet.d(targetState);
                }

        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        switch (kind) {
            case 0:
                // While k is set, the pane captures nothing; otherwise capture follows the child's
                // a flag.
                if (!((SlidingPaneLayout)owner).k) {
                    SlidingPaneLayout.LayoutParams lp = (SlidingPaneLayout.LayoutParams)child.getLayoutParams();
                    return lp.a;
                } else {
                    return false;
                }
            default:
                BottomSheetBehavior sheet = (BottomSheetBehavior)owner;
                // The sheet refuses a new capture while it is already dragging or while x is set.
                if (sheet.l == BottomSheetBehavior.STATE_DRAGGING) {
                    return false;
                } else if (sheet.x) {
                    return false;
                } else {
                    // When expanded and pointerId equals v, capture is refused while the view held
                    // in s can still scroll toward its top.
                    if (sheet.l == BottomSheetBehavior.STATE_EXPANDED && sheet.v == pointerId) {
                        View scrollingChild = (View)sheet.s.get();
                        if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                            return false;
                        }
                    }

                    Reference viewRef = sheet.r;
                    boolean captured;
                    // Only the exact view referenced by r can be captured; a null reference or a
                    // cleared one captures nothing.
                    if (viewRef != null && viewRef.get() == child) {
                        captured = true;
                    } else {
                        captured = false;
                    }

                    return captured;
                }
        }
    }
}
