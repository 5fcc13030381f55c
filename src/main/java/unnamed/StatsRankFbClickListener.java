/*
 * Starts the SDK login with the fragment as host, asking for read permissions on the public
 * profile and the friends list. The call returns at once, and the outcome arrives later,
 * asynchronously.
 */
package unnamed;

import android.view.View;

import com.facebook.login.LoginManager;

import java.util.Arrays;

import pl.welrira.roger.ui.fragments.StatsRankFragment;

/**
 * The Facebook connection panel of the ranking page: logs in to Facebook with the friends list,
 * whose result reaches the fragment's loginCallback.
 */
public final class StatsRankFbClickListener implements View.OnClickListener {
    public final StatsRankFragment fragment;

    public StatsRankFbClickListener(StatsRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList("public_profile", "user_friends"));
    }
}
