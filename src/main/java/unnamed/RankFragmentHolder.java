/*
 * Implements three callback interfaces for one StatsRankFragment and writes the results into its
 * fields. A config success picks the selected ranking and then always goes on to
 * StatsRankFragment.loadRanking. A ranking success installs a new list adapter. Failures map to
 * StatsUpdateTask kinds: 2 for a lost connection or a login error, 3 for error responses and
 * unavailable servers.
 */
package unnamed;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.welrira.net.protocol.objects.NamedIdentifierCollection;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.UserStatsAndRankingConfigResponse;
import com.welrira.net.protocol.response.cb.CBUserRankingResponse;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.handlers.UserRankingResponseHandler;
import pl.welrira.roger.handlers.UserStatsAndRankingConfigRequestHandler;
import pl.welrira.roger.ui.fragments.StatsRankFragment;
import pl.welrira.roger.ui.fragments.StatsRankListAdapter;

/**
 * The ranking page's listener for the config and ranking responses and for the Facebook login.
 * The config's first ranking is the current contest: it names the week button and gives the week
 * ranking's id. Every view change is posted to the UI thread.
 */
public final class RankFragmentHolder implements UserStatsAndRankingConfigRequestHandler.ResponseListener,
        UserRankingResponseHandler.ResponseListener, FacebookCallback<LoginResult> {
    public final StatsRankFragment fragment;

    public RankFragmentHolder(StatsRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserStatsAndRankingConfigSuccess(UserStatsAndRankingConfigResponse response) {
        NamedIdentifierCollection rankings = response.getRankingConfig();
        // A null or empty config leaves selectedRanking null. For example, a count of 0 skips the
        // kind 1 task, but the ranking is still loaded below.
        fragment.selectedRanking = rankings != null && rankings.getCount() > 0 ? rankings.get(0) : null;
        if (fragment.selectedRanking != null) {
            fragment.postToUi(new StatsUpdateTask(this, 1));
        }
        // Called directly rather than posted, and also when no ranking was selected.
        StatsRankFragment.loadRanking(fragment);
    }

    @Override
    public void onUserStatsAndRankingConfigError(ErrorResponse response) {
        // An error response and unavailable servers both post kind 3.
        fragment.postToUi(new StatsUpdateTask(this, 3));
    }

    @Override
    public void onUserStatsAndRankingConfigConnectionLost() {
        fragment.postToUi(new StatsUpdateTask(this, 2));
    }

    @Override
    public void onUserStatsAndRankingConfigServersUnavailable() {
        fragment.postToUi(new StatsUpdateTask(this, 3));
    }

    @Override
    public void onUserRankingSuccess(final CBUserRankingResponse response) {
        fragment.postToUi(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached by the time the posted task runs. Without an
                // activity there is nothing to build the adapter with, so the response is dropped.
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.rankingResponse = response;
                fragment.setListAdapter(new StatsRankListAdapter(fragment.getActivity(), response));
                fragment.handleFBPage();
                // The ranking content is shown only after the adapter is set, so it never appears
                // empty before the data arrives.
                StatsRankFragment.showRankingContent(fragment);
                // The footer needs the list's visible positions, known after its layout.
                fragment.handler.postDelayed(fragment.hideRunnable, 300);
            }
        });
    }

    @Override
    public void onUserRankingError(ErrorResponse errorResponse) {
        fragment.postToUi(new StatsUpdateTask(this, 3));
    }

    @Override
    public void onUserRankingConnectionLost() {
        fragment.postToUi(new StatsUpdateTask(this, 2));
    }

    @Override
    public void onUserRankingServersUnavailable() {
        fragment.postToUi(new StatsUpdateTask(this, 3));
    }

    /**
     * A Facebook login activates the Facebook ranking and loads it.
     */
    @Override
    public void onSuccess(LoginResult loginResult) {
        // Unlike the other callbacks, these calls are not posted; they run on whatever thread the
        // login callback arrives on. The activation is saved before the ranking is requested.
        AppPreferences.getInstance().setFBRankingActivated(true);
        fragment.requestRanking(StatsRankFragment.RADIO_ID_FACEBOOK);
        fragment.handleFBPage();
    }

    @Override
    public void onCancel() {
        // A cancelled login is not treated as an error: it posts its own StatsRankDelayedTask,
        // unlike onError.
        fragment.postToUi(new StatsRankDelayedTask(fragment, 1));
    }

    @Override
    public void onError(FacebookException error) {
        // A login failure is shown the same way as a lost connection, as kind 2.
        fragment.postToUi(new StatsUpdateTask(this, 2));
    }
}
