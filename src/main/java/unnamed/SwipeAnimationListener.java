/*
 * Responds to the end of animations on a SwipeRefreshLayout, with kind choosing the branch. The
 * start and repeat callbacks do nothing. Both branches read and change the layout's fields
 * directly, so they depend on its current state when the animation finishes.
 */
package unnamed;

import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationStart(final Animation animation) {}
    @Override
    public final void onAnimationRepeat(final Animation animation) {}
    public final int kind;
    public final SwipeRefreshLayout refreshLayout;

    public SwipeAnimationListener(final SwipeRefreshLayout refreshLayout, final int kind) {
        this.kind = kind;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        switch (kind) {
            case 0:
                // When c is set, y is made fully opaque and started, onRefresh runs only if E is
                // set and b exists, and t's current top is stored in m. When c is clear, e() is
                // called instead.
                if (refreshLayout.c) {
                    refreshLayout.y.setAlpha(255);
                    refreshLayout.y.start();
                    if (refreshLayout.E) if (refreshLayout.b != null) refreshLayout.b.onRefresh();
                    refreshLayout.m = refreshLayout.t.getTop();
                } else {
                    refreshLayout.e();
                }
                break;
            default:
                // Any non-zero kind does nothing while r is set.
                if (refreshLayout.r) return;

                // A new animation is built with mode 2 and a 150 ms duration. t's listener is
                // cleared and its running animation stopped before the new one starts.
                refreshLayout.A = new androidx.swiperefreshlayout.widget.a(refreshLayout, 2);
                refreshLayout.A.setDuration(150L);
                refreshLayout.t.animationListener = null;
                refreshLayout.t.clearAnimation();
                refreshLayout.t.startAnimation(refreshLayout.A);
                break;
        }
    }
}
