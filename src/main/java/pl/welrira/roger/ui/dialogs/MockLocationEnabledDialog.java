/*
 * Offers a static show(BaseActivity) entry point whose body performs no action.
 */
package pl.welrira.roger.ui.dialogs;

import pl.welrira.roger.ui.activities.BaseActivity;

public class MockLocationEnabledDialog {

    public static void show(final BaseActivity parentActivity) {
    }
}
