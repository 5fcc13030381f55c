/*
 * Posted with a result code and applied to the ProfileActivity held by the callback.
 * restoreControls runs before any branch, for success and failure alike.
 */
package unnamed;

import pl.welrira.roger.ui.activities.ProfileAccountCallback;
import pl.welrira.roger.ui.activities.ProfileActivity;
import pl.welrira.rysiek.R;

/**
 * Result of the Facebook sign-in started on the profile screen, on the UI thread: 0 is success (the profile is
 * loaded again, as the account changed), 1 a lost connection, 2 unavailable servers.
 */
public final class ProfileCreationResultRunnable implements Runnable {
    public final ProfileAccountCallback callback;
    public final int result;

    public ProfileCreationResultRunnable(ProfileAccountCallback callback, int result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        ProfileActivity activity = callback.activity;
        activity.restoreControls();
        switch (result) {
            case 0:
                activity.loadProfile();
                break;
            case 1:
                activity.showErrorDialog(R.string.error_connection_is_broken);
                break;
            // Any code other than 0 and 1 is shown as servers unavailable.
            default:
                activity.showErrorDialog(R.string.error_servers_are_unavailable);
                break;
        }
    }
}
