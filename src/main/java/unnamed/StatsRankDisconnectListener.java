/*
 * Logs out through the Facebook SDK's LoginManager, then clears the ranking preference, then asks
 * the fragment to redraw its Facebook area. The preference is written before handleFBPage runs, so
 * that call happens with the ranking already off.
 */
package unnamed;

import android.view.View;

import com.facebook.login.LoginManager;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.ui.fragments.StatsRankFragment;

/**
 * The ranking page's disconnect button: logs out of Facebook and turns the Facebook ranking off,
 * which brings back the connection panel.
 */
public final class StatsRankDisconnectListener implements View.OnClickListener {
    public final StatsRankFragment fragment;

    public StatsRankDisconnectListener(StatsRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginManager.getInstance().logOut();
        AppPreferences.getInstance().setFBRankingActivated(false);
        fragment.handleFBPage();
    }
}
