/*
 * Handles clicks on navigation menu item views by running the item's action through the presenter.
 * Presenter updates are suspended during the action, and the presenter's f receives the item only
 * when it is checkable and the action reported success. Afterwards updates resume and the menu
 * view is refreshed.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuPresenter;

public final class MenuItemClickListener implements View.OnClickListener {
    public final NavigationMenuPresenter presenter;

    public MenuItemClickListener(NavigationMenuPresenter navigationMenuPresenter) {
        this.presenter = navigationMenuPresenter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The clicked view must be a NavigationMenuItemView or this cast throws.
        NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
        NavigationMenuPresenter navigationMenuPresenter = this.presenter;
        navigationMenuPresenter.setUpdateSuspended(true);
        MenuItemImpl itemData = navigationMenuItemView.getItemData();
        boolean performItemAction = navigationMenuPresenter.d.performItemAction(itemData, navigationMenuPresenter, 0);
        if (itemData != null && itemData.isCheckable() && performItemAction) {
            navigationMenuPresenter.f.b(itemData);
        }
        navigationMenuPresenter.setUpdateSuspended(false);
        navigationMenuPresenter.updateMenuView(false);
    }
}
