/*
 * Menu popup bound to a presenter whose dismissal updates that presenter's state. Mode 1 comes
 * from the constructor that takes the overflow button and a whole MenuBuilder, and mode 0 from the
 * sub-menu constructor. Both constructors register presenter.s as the presenter callback, and
 * onDismiss chooses its cleanup by mode.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.SubMenuBuilder;

public final class ActionOverflowPopup extends MenuPopupHelper {
    public final int mode;
    public final androidx.appcompat.widget.c presenter;

    public ActionOverflowPopup(androidx.appcompat.widget.c presenter, Context context, MenuBuilder menu, OverflowButton view) {
        super(context, menu, view, true, R.attr.actionOverflowMenuStyle);
        this.mode = 1;
        this.presenter = presenter;
        this.setGravity(8388613);
        this.setPresenterCallback(presenter.s);
    }

    public ActionOverflowPopup(androidx.appcompat.widget.c presenter, Context context, SubMenuBuilder subMenuBuilder, View view) {
        super(context, subMenuBuilder, view, false, R.attr.actionOverflowMenuStyle);
        this.mode = 0;
        this.presenter = presenter;
        // A sub-menu whose item is not shown as an action button is anchored to presenter.e, or to
        // the view from c.c when that is null. Otherwise the view passed in stays the anchor.
        if (!((MenuItemImpl)subMenuBuilder.getItem()).isActionButton()) {
            View anchor = this.presenter.e;
            if (anchor == null) {
                anchor = (View)androidx.appcompat.widget.c.c(this.presenter);
            }
            this.setAnchorView(anchor);
        }
        this.setPresenterCallback(this.presenter.s);
    }

    @Override
    public final void onDismiss() {
        int mode = this.mode;
        androidx.appcompat.widget.c presenter = this.presenter;
        // Mode 0 resets p and t on the presenter. Mode 1 falls through to the code below, which
        // closes the result of c.b when c.a returns non-null and clears o. super.onDismiss runs
        // last in both paths.
        switch (mode) {
            case 0: {
                presenter.p = null;
                presenter.t = 0;
                super.onDismiss();
                return;
            }
        }
        if (androidx.appcompat.widget.c.a(presenter) != null) {
            androidx.appcompat.widget.c.b(presenter).close();
        }
        presenter.o = null;
        super.onDismiss();
    }
}
