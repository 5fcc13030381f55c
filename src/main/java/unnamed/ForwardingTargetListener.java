/*
 * A ForwardingListener whose behaviour is chosen by kind. Kind 0 wraps an ActionMenuItemView, 1 an
 * ActivityChooserView, 2 a ListPopupWindow and any other value a PopupMenu. getPopup finds the
 * popup that touch events are forwarded to. The start and stop hooks show or dismiss the target
 * directly for kinds 1 and 3, invoke the menu item for kind 0, and otherwise leave it to the
 * superclass.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.ActivityChooserView;
import androidx.appcompat.widget.ForwardingListener;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.PopupMenu;

public final class ForwardingTargetListener extends ForwardingListener {
    /**
     * getPopup treats every kind above 2 as a PopupMenu, but the start and stop hooks handle only
     * 3 explicitly.
     */
    public final int kind;
    public final Object target;
    public ForwardingTargetListener(View src, int kind, Object delegate) {
        super(src);
        this.kind = kind;
        this.target = delegate;
    }
    /**
     * Fixes kind 0 and uses the view both as the forwarding source and as the target.
     */
    public ForwardingTargetListener(ActionMenuItemView view) {
        super(view);
        this.kind = 0;
        this.target = view;
    }
    @Override
    public final ShowableListMenu getPopup() {
        int kind = this.kind;
        Object delegate = this.target;
        switch (kind) {
            case 0: {
                ActionMenuItemView.PopupCallback callback =
                        ((ActionMenuItemView) delegate).mPopupCallback;
                // Without a popup callback there is no popup to forward to, so null is returned.
                return callback != null ? callback.getPopup() : null;
            }
            case 1: {
                return ((ActivityChooserView) delegate).getListPopupWindow();
            }
            case 2: {
                return ((ListPopupWindow) delegate);
            }
            default: {
                return ((PopupMenu) delegate).mPopup.getPopup();
            }
        }
    }
    @Override
    public final boolean onForwardingStarted() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ActionMenuItemView ai = (ActionMenuItemView) target;
                MenuBuilder.ItemInvoker invoker =
                        ai.mItemInvoker;
                // Forwarding counts as started only if the invoker accepts the item and the
                // resulting popup is showing; otherwise this returns false.
                if (invoker != null && invoker.invokeItem(ai.mItemData)) {
                    ShowableListMenu popup = getPopup();
                    return popup != null && popup.isShowing();
                }
                return false;
            }
            case 1:
                ((ActivityChooserView) target).showPopup();
                return true;
            case 3:
                ((PopupMenu) target).show();
                return true;
            // Kind 2, and any kind not handled above, falls back to ForwardingListener's own
            // handling of the popup from getPopup.
            default:
                return super.onForwardingStarted();
        }
    }
    @Override
    public final boolean onForwardingStopped() {
        // Only kinds 1 and 3 are dismissed directly; every other kind uses the superclass
        // behaviour.
        switch (kind) {
            case 1: {
                ((ActivityChooserView)target).dismissPopup();
                return true;
            }
            case 3:
                ((PopupMenu)target).dismiss();
                return true;
            default:
                return super.onForwardingStopped();
        }
    }
}
