/*
 * Listener for user-stats responses shared by a BackgroundNavigationService (mode 0) and a
 * StatsPointFragment (any other mode); the owner is cast to the type that matches the mode. In
 * mode 0 a successful response is turned into the user's current level and compared with the level
 * stored in AppPreferences, and a notification is pushed unless that stored level matches. In mode
 * 0 the error, connection-lost and servers-unavailable callbacks only log. In other modes each
 * callback is handed to StatsPointFragment.postToUi as a runnable carrying the response, the error
 * or a code.
 */
package unnamed;

import android.content.ComponentCallbacks;

import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBUserStatsResponse;
import com.welrira.net.protocol.response.cb.Level;

import java.util.ArrayList;
import java.util.Iterator;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.handlers.UserStatsResponseHandler;
import pl.welrira.roger.services.BackgroundNavigationService;
import pl.welrira.roger.ui.fragments.StatsPointFragment;
import pl.welrira.rysiek.R;

public final class UserStatsListener implements UserStatsResponseHandler.ResponseListener {
    public final int mode;
    public final ComponentCallbacks owner;

    public UserStatsListener(ComponentCallbacks owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onUserStatsSuccess(CBUserStatsResponse response) {
        switch (this.mode) {
            case 0:
                L.d("pl.welrira.roger.services.BackgroundNavigationService", "onUserStatsSuccess");
                // The levels are copied into a local list, which the index search and the final
                // lookup then use.
                ArrayList<Level> levelList = new ArrayList<>();
                long totalPoints = response.getTotalPoints();
                // When mock points are enabled in preferences, they replace the server total for
                // the level choice and for the notification.
                if (AppPreferences.getInstance().getPrefEnableMockPoints()) {
                    totalPoints = AppPreferences.getInstance().getPrefMockPoints();
                }
                levelList.clear();
                levelList.addAll(response.getLevelList());
                // The server's level name is the fallback when no level bound lies above the
                // points.
                String userLevel = response.getUserLevel();
                // The first level whose upper bound is not yet reached is the current one
                Iterator<Level> it = response.getLevelList().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Level next = it.next();
                    // A null max marks an open-ended level. With levels A (max 100), B (max 500)
                    // and C (null), 250 points selects B, and 600 points reaches C.
                    if (next.getMaxPoints() == null || totalPoints < next.getMaxPoints()) {
                        userLevel = next.getName();
                        break;
                    }
                }
                // The chosen name is looked up by position in the list.
                int levelIndex = -1;
                int index = 0;
                while (true) {
                    if (index >= levelList.size()) {
                        break;
                    } else if (!userLevel.equals(levelList.get(index).getName())) {
                        index++;
                    } else {
                        levelIndex = index;
                        break;
                    }
                }
                // If the name is not in the list, the first level is used.
                if (levelIndex == -1) {
                    levelIndex = 0;
                }
                // An empty level list makes this get throw IndexOutOfBoundsException.
                Level level = levelList.get(levelIndex);
                String storedLevel = AppPreferences.getInstance().getUserLevel();
                AppPreferences.getInstance();
                // A stored value of UNSET never counts as a match, so a notification is pushed
                // when no level has been stored yet.
                if (!storedLevel.equals("UNSET") && level.getName().equals(storedLevel)) {
                    L.d("pl.welrira.roger.services.BackgroundNavigationService", "user level not changed");
                    return;
                }
                // Mode 0 must be built with a BackgroundNavigationService owner, or this cast
                // throws.
                BackgroundNavigationService service = (BackgroundNavigationService) this.owner;
                service.pushNotification(service.getString(R.string.new_badge_info_title), service.getString(R.string.new_badge_info_content), level, totalPoints);
                L.d("pl.welrira.roger.services.BackgroundNavigationService", "user level changed");
                return;
            default:
                // The response goes inside the runnable, so the fragment handles it through
                // postToUi rather than in this callback.
                StatsPointFragment.postToUi((StatsPointFragment) this.owner, new ListLayoutRunnable(14, this, response));
                return;
        }
    }

    @Override
    public final void onUserStatsError(ErrorResponse errorResponse) {
        switch (this.mode) {
            case 0:
                L.d("pl.welrira.roger.services.BackgroundNavigationService", "onUserStatsError");
                return;
            default:
                StatsPointFragment.postToUi((StatsPointFragment) this.owner, new ListLayoutRunnable(13, this, errorResponse));
                return;
        }
    }

    @Override
    public final void onUserStatsConnectionLost() {
        switch (this.mode) {
            case 0:
                L.d("pl.welrira.roger.services.BackgroundNavigationService", "onUserStatsConnectionLost");
                return;
            default:
                // Code 0 in the runnable marks a lost connection; onUserStatsServersUnavailable
                // posts code 1 instead.
                StatsPointFragment.postToUi((StatsPointFragment) this.owner, new UserStatsRunnable(this, 0));
                return;
        }
    }

    @Override
    public final void onUserStatsServersUnavailable() {
        switch (this.mode) {
            case 0:
                L.d("pl.welrira.roger.services.BackgroundNavigationService", "onUserStatsConnectionLost");
                return;
            default:
                StatsPointFragment.postToUi((StatsPointFragment) this.owner, new UserStatsRunnable(this, 1));
                return;
        }
    }
}
