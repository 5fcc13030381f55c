package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.ActivityChooserView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.view.ActionProvider;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;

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
        int i = kind;

        Object objTarget = target;
        switch (i) {
            // While showing, non-modal cascading menus follow their anchor. They are dismissed if
            // the anchor is null or hidden; otherwise every open window is shown again. An empty
            // list is left alone.
            case 0:
                CascadingMenuPopup target = (CascadingMenuPopup) objTarget;

                if (target.isShowing()) {
                    ArrayList arrayList = target.showingMenus;
                    if (arrayList.size() <= 0) {
                        return;
                    }

                    // Only the first menu's window decides whether the menus are modal.
                    if (!((CascadingMenuItem) arrayList.get(0)).window.isModal()) {
                        View view = target.shownAnchorView;
                        if (view == null || !view.isShown()) {
                            target.dismiss();
                            return;
                        }

                        for (Object obj : arrayList) {
                            ((CascadingMenuItem) obj).window.show();
                        }
                    }
                }
                break;
            case 1:
                ActivityChooserPopup activityChooserPopup = (ActivityChooserPopup) objTarget;

                // A non-modal popup is dismissed once its anchor is null or hidden, and shown
                // again otherwise.
                if (activityChooserPopup.isShowing()) {
                    ListPopupWindow listPopupWindow = activityChooserPopup.popup;
                    if (!listPopupWindow.isModal()) {
                        View anchorView = activityChooserPopup.shownAnchorView;
                        if (anchorView == null || !anchorView.isShown()) {
                            activityChooserPopup.dismiss();
                        } else {
                            listPopupWindow.show();
                        }
                    }
                }
                break;
            case 2:
                ActivityChooserView activityChooserView = (ActivityChooserView) objTarget;

                if (activityChooserView.isShowingPopup()) {
                    // Dismiss when the view is no longer shown. Otherwise reshow the popup and
                    // tell the action provider, if any, that its sub-UI is visible.
                    if (!activityChooserView.isShown()) {
                        activityChooserView.getListPopupWindow().dismiss();
                        break;
                    } else {

                        activityChooserView.getListPopupWindow().show();
                        ActionProvider actionProvider = activityChooserView.mProvider;
                        if (actionProvider != null) {
                            actionProvider.subUiVisibilityChanged(true);
                            break;
                        } else {
                            break;
                        }
                    }
                }
                break;
            case 3:
                AppCompatSpinner appCompatSpinner = (AppCompatSpinner) objTarget;
                // The popup is shown with the spinner's text direction and alignment. This
                // listener is then removed, so it acts only once.
                if (!appCompatSpinner.mPopup.isShowing()) {

                    int measure1 = SpinnerMeasure.getTextDirection(appCompatSpinner);
                    int measure2 = SpinnerMeasure.getTextAlignment(appCompatSpinner);

                    appCompatSpinner.mPopup.show(measure1, measure2);
                }

                ViewTreeObserver viewTreeObserver = appCompatSpinner.getViewTreeObserver();

                if (viewTreeObserver != null)
                    ViewTreeObserverHelper.removeGlobalLayoutListener(viewTreeObserver, this);
                break;
            case 4:
                SpinnerDropdownPopup spinnerDropdownPopup = (SpinnerDropdownPopup) objTarget;

                View view1 = spinnerDropdownPopup.spinnerView;
                // The popup is reshown only while the spinner is attached and has a visible rect;
                // the content width is recomputed before it is shown.
                boolean attachedToWindow = ViewCompat.isAttachedToWindow(view1) && view1.getGlobalVisibleRect(spinnerDropdownPopup.visibleRect);

                if (attachedToWindow) {
                    spinnerDropdownPopup.computeContentWidth();
                    SpinnerDropdownPopup.superShow(spinnerDropdownPopup);
                } else {
                    spinnerDropdownPopup.dismiss();
                }

                break;
            default:
                DemoCompound demoCompound = (DemoCompound) objTarget;

                // The listener removes itself before hiddenView is made visible; a null parent
                // only skips the removal.
                View parentView = demoCompound.parentView;
                if (parentView != null && parentView.getViewTreeObserver() != null)
                    demoCompound.parentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                demoCompound.hiddenView.setVisibility(0);
                break;
        }
    }
}
