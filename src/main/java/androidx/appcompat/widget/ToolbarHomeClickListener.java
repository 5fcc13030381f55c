/*
 * Turns a click on the toolbar's navigation area into a home menu-item selection for the window
 * callback. The home item is built once at construction, with id android.R.id.home and the
 * wrapper's title at that moment.
 */
package androidx.appcompat.widget;

import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

public final class ToolbarHomeClickListener
implements View.OnClickListener {
    public final ToolbarWidgetWrapper wrapper;
    public final ActionMenuItem homeItem;

    public ToolbarHomeClickListener(ToolbarWidgetWrapper toolbarWidgetWrapper) {
        this.wrapper = toolbarWidgetWrapper;
        this.homeItem = new ActionMenuItem(toolbarWidgetWrapper.mToolbar.getContext(), 0, android.R.id.home, 0, 0, toolbarWidgetWrapper.mTitle);
    }

    @Override
    public void onClick(View view) {
        ToolbarWidgetWrapper toolbarWidgetWrapper = this.wrapper;
        Window.Callback callback = toolbarWidgetWrapper.mWindowCallback;
        // Clicks that come before a callback is set, or before the menu is prepared, are dropped.
        if (callback != null && toolbarWidgetWrapper.mMenuPrepared) {
            callback.onMenuItemSelected(0, this.homeItem);
            return;
        }
    }
}
