package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import pl.welrira.roger.demo.DemoCompound;

/**
 * One listener type serves several targets. kind selects how target is cast and handled, and any
 * kind outside 0 to 4 treats target as a DemoCompound.
 */
public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;

    public final Object target;

    public GlobalLayoutDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        Object objTarget = target;
        switch (kind) {
            // Kinds 0 to 4 are appcompat's own layout listeners (its cascading menu and activity chooser popups,
            // AppCompatSpinner's dropdown): they use the library's package-private and private members, so they are
            // left out here; the library runs its own copy of them.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            default:
                DemoCompound demoCompound = (DemoCompound) objTarget;

                // The listener removes itself before hiddenView is made visible; a null parent
                // only skips the removal.
                View parentView = demoCompound.parentView;
                if (parentView != null && parentView.getViewTreeObserver() != null)
                    demoCompound.parentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                demoCompound.hiddenView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
