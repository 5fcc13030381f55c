/*
 * Picks the header's target activity on each click from a flag fixed at construction, and starts
 * it through the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import pl.welrira.roger.ui.activities.ProfileActivity;
import pl.welrira.roger.ui.activities.RegistrationActivity;
import pl.welrira.roger.ui.fragments.DrawerMenuFragment;

/**
 * Click on the drawer's header: an anonymous user goes to registration, anyone else to the profile.
 */
public final class HeaderClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built; a later change of account state does not change where the
     * click goes.
     */
    public final boolean anonymous;
    public final DrawerMenuFragment fragment;

    public HeaderClickListener(boolean anonymous, DrawerMenuFragment fragment) {
        this.anonymous = anonymous;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = anonymous ? RegistrationActivity.createIntent(view.getContext()) : ProfileActivity.createIntent(view.getContext());
        fragment.startActivity(intent);
    }
}
