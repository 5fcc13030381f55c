/*
 * Plain holder with mutable public fields and no logic; its users set and read the fields
 * directly.
 */
package unnamed;

import android.view.Window;

import androidx.appcompat.widget.DecorToolbar;

/**
 * A toolbar action bar's menu state: its toolbar, the window callback that its menu reports to, and
 * whether the toolbar's menu callbacks are set yet.
 */
public final class ToolbarMenuState {
    public DecorToolbar decorToolbar;
    public Window.Callback windowCallback;
    public boolean menuCallbackSet;
}
