/*
 * Adapts a platform android.view.ActionProvider to the androidx ActionProvider type. Each override
 * forwards to the inner provider and returns its result unchanged.
 */
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.SubMenu;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.core.view.ActionProvider;

public abstract class ActionProviderWrapper extends ActionProvider {
    public final MenuItemWrapperICS menuItemWrapper;
    public final android.view.ActionProvider mInner;

    public ActionProviderWrapper(MenuItemWrapperICS menuItemWrapper, Context context, android.view.ActionProvider inner) {
        super(context);
        this.menuItemWrapper = menuItemWrapper;
        mInner = inner;
    }

    @Override
    public final View onCreateActionView() {
        return mInner.onCreateActionView();
    }

    @Override
    public final boolean onPerformDefaultAction() {
        return mInner.onPerformDefaultAction();
    }

    @Override
    public final boolean hasSubMenu() {
        return mInner.hasSubMenu();
    }

    @Override
    public final void onPrepareSubMenu(SubMenu subMenu) {
        // The inner provider never receives the incoming sub-menu itself: the owning menu item
        // wrapper first maps it to that wrapper's sub-menu.
        mInner.onPrepareSubMenu(menuItemWrapper.getSubMenuWrapper(subMenu));
    }
}
