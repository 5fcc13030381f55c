/*
 * Shows the user ranking, switching between overall, weekly and Facebook-friends lists.
 * onActivityCreated reads the saved choice and passes it to requestRanking, which shows the
 * spinner, stores the id and sends a stats-and-ranking config request; it also creates
 * rankingHandler. The static loadRanking needs that handler and builds the ranking request for the
 * stored id. For the Facebook list it also needs the Facebook ranking preference and an access
 * token; without them it only posts a delayed task. handleFBPage and toggleRevokeButtonVisibility
 * choose between the ranking list and the Facebook connection panel. showRankingContent and
 * updateUserRankRow reveal the list and keep a footer row for the user's own place.
 */
package pl.welrira.roger.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.objects.NamedIdentifier;
import com.welrira.net.protocol.request.UserStatsAndRankingConfigRequest;
import com.welrira.net.protocol.request.cb.CBUserRankingRequest;
import com.welrira.net.protocol.response.cb.CBUserRankingResponse;

import pl.tellezo.android.utils.TypefaceFactory;
import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.handlers.UserRankingResponseHandler;
import pl.welrira.roger.handlers.UserStatsAndRankingConfigRequestHandler;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.views.CustomizableTextView;
import pl.welrira.roger.ui.views.progress.CircularProgressView;
import pl.welrira.rysiek.R;

import unnamed.RankFragmentHolder;
import unnamed.StatsRankDelayedTask;
import unnamed.StatsRankDisconnectListener;
import unnamed.StatsRankFbClickListener;

public class StatsRankFragment extends BaseListFragment {
    public static final String TAG = StatsRankFragment.class.getName();
    public static final int RADIO_ID_ALL = 0;
    public static final int RADIO_ID_WEEK = 1;

    /**
     * Negative, so it can never collide with the ranking ids 0 and 1 above.
     */
    public static final int RADIO_ID_FACEBOOK = -2;
    public View disconnectButton;

    /**
     * Holds RADIO_ID_ALL, RADIO_ID_WEEK or RADIO_ID_FACEBOOK, as set by requestRanking.
     * loadRanking and handleFBPage branch on it.
     */
    public int selectedRankingId = 0;
    /**
     * For any choice other than RADIO_ID_ALL, loadRanking sends this object's id instead of the
     * radio id when it is set.
     */
    public NamedIdentifier selectedRanking;
    public int lastResultCode = 0;
    public LinearLayout facebookConnectionLayout;
    public LinearLayout rankingLayout;
    public CircularProgressView progressView;
    public View viewHolder;
    public View footerView;
    public CallbackManager callbackManager;
    public CBUserRankingResponse rankingResponse;
    public final Handler handler = new Handler();
    /**
     * Kept as a field so that onPause can remove it from handler before it runs on a paused
     * fragment.
     */
    public final StatsRankDelayedTask hideRunnable = new StatsRankDelayedTask(this, 0);
    public UserStatsAndRankingConfigRequestHandler configHandler;
    public UserRankingResponseHandler rankingHandler;

    public final RankFragmentHolder rankingListener = new RankFragmentHolder(this);

    public final RankFragmentHolder configListener = new RankFragmentHolder(this);

    public final RankFragmentHolder userRankListener = new RankFragmentHolder(this);

    public final RankFragmentHolder loginCallback = new RankFragmentHolder(this);

    public final StatsRankFbClickListener fbClickListener = new StatsRankFbClickListener(this);

    /**
     * The Facebook login started from this screen reports back here. Forwarding to callbackManager
     * is what delivers the result to loginCallback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastResultCode = resultCode;
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Must run before handleFBPage, because that method reads the selectedRankingId that
        // requestRanking sets.
        loadSelectedRanking(AppPreferences.getInstance().getStatsRankSelected());
        handleFBPage();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stats_rank, container, false);
        FacebookSdk.sdkInitialize(getActivity());
        progressView = (CircularProgressView)view.findViewById(R.id.fragment_stats_rank_progress);
        viewHolder = view.findViewById(R.id.fragment_stats_rank_view_holder);
        Resources resources = getResources();
        Typeface typeface = TypefaceFactory.get(getActivity(), resources.getString(R.string.font_roboto_regular));

        disconnectButton = view.findViewById(R.id.stats_rank_disconnect);
        disconnectButton.setOnClickListener(new StatsRankDisconnectListener(this));

        rankingLayout = (LinearLayout)view.findViewById(R.id.fragment_stats_rank_layout);
        facebookConnectionLayout = (LinearLayout)view.findViewById(R.id.fragment_stats_rank_facebook_connection);

        // Created anew for each view, then registered with loginCallback. onActivityResult
        // forwards to whichever manager was created last.
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);

        RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.fragment_stats_fb_layout);
        layout.setOnClickListener(fbClickListener);

        TextView headerText = (TextView)view.findViewById(R.id.fragment_stats_fb_header);
        headerText.setTypeface(typeface);

        TextView postText = (TextView)view.findViewById(R.id.fragment_stats_fb_text);
        postText.setTypeface(typeface);

        footerView = view.findViewById(R.id.rank_footer);

        return view;
    }

    /**
     * Detaches both listeners, so config or ranking responses arriving after destruction do not
     * reach this fragment.
     */
    public void onDestroy() {
        super.onDestroy();
        if (rankingHandler != null) {
            rankingHandler.setResponseListener(null);
        }
        if (configHandler != null) {
            configHandler.setResponseListener(null);
        }
    }

    public void onPause() {
        handler.removeCallbacks(hideRunnable);
        super.onPause();
    }

    /**
     * Example: with the Facebook ranking not activated and the Facebook list chosen, the
     * connection panel replaces the list and the disconnect button is hidden. Once it is
     * activated, the list is shown and the button appears. For the other lists, the list is shown
     * and the button is left as it was.
     */
    public void handleFBPage() {

        if (!AppPreferences.getInstance().isFBRankingActivated() && this.selectedRankingId == RADIO_ID_FACEBOOK) {
            rankingLayout.setVisibility(View.GONE);
            facebookConnectionLayout.setVisibility(View.VISIBLE);
            toggleRevokeButtonVisibility(false);

        } else {
            rankingLayout.setVisibility(View.VISIBLE);
            facebookConnectionLayout.setVisibility(View.GONE);
            if (this.selectedRankingId == RADIO_ID_FACEBOOK) {
                toggleRevokeButtonVisibility(true);
            }
        }
    }

    /**
     * The button shows only when the Facebook ranking is activated and the caller reports a
     * connection.
     */
    public void toggleRevokeButtonVisibility(boolean isConnected) {
        if (!AppPreferences.getInstance().isFBRankingActivated() || !isConnected) {
            disconnectButton.setVisibility(View.GONE);
        } else {
            disconnectButton.setVisibility(View.VISIBLE);
        }
    }

    public final void showLoading() {
        viewHolder.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * rankingHandler must already exist, so requestRanking has to run first. Example: with the
     * weekly list chosen and selectedRanking holding id 7, the request carries 7; with
     * RADIO_ID_ALL it carries 0 whatever selectedRanking holds. When the Facebook list is chosen
     * but not activated, or there is no access token, no request is sent and a
     * StatsRankDelayedTask is posted instead.
     */
    public static void loadRanking(StatsRankFragment fragment) {
        CBUserRankingRequest rankingRequest;

        if (AppPreferences.getInstance().isFBRankingActivated() && fragment.selectedRankingId == RADIO_ID_FACEBOOK && AccessToken.getCurrentAccessToken() != null) {

            rankingRequest = new CBUserRankingRequest(0, 0, 50, AccessToken.getCurrentAccessToken().getToken());
            CommunicationService.enqueue(new RequestContainer(1, rankingRequest, fragment.rankingHandler, fragment.rankingHandler));

        } else if (fragment.selectedRankingId != RADIO_ID_FACEBOOK) {

            rankingRequest = new CBUserRankingRequest((fragment.selectedRanking != null && fragment.selectedRankingId != RADIO_ID_ALL) ? fragment.selectedRanking.getId() : fragment.selectedRankingId, 0, 50);
            CommunicationService.enqueue(new RequestContainer(1, rankingRequest, fragment.rankingHandler, fragment.rankingHandler));
        } else {

            fragment.postToUi(new StatsRankDelayedTask(fragment, 1));
        }
    }

    /**
     * Each view is null-checked, so this is harmless when the views are not bound.
     */
    public static void showRankingContent(StatsRankFragment fragment) {
        if (fragment.viewHolder != null) {
            fragment.viewHolder.setVisibility(View.VISIBLE);
        }
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the user's rank with the visible list positions. Example: positions 0 to 9 visible
     * and rank 10 gives 10 <= 9 + 1, so the footer is hidden; rank 12 fills and shows it. Any
     * exception, such as a missing response or list view, is logged and ignored.
     */
    public static void updateUserRankRow(StatsRankFragment fragment) {
        try {
            if (fragment.rankingResponse.getUserRank() >= fragment.getListView().getFirstVisiblePosition() && fragment.rankingResponse.getUserRank() <= fragment.getListView().getLastVisiblePosition() + 1) {
                fragment.footerView.setVisibility(View.GONE);
            } else {
                TextView number = (CustomizableTextView)fragment.footerView.findViewById(R.id.stats_rank_list_item_row_place);
                TextView nick = (CustomizableTextView)fragment.footerView.findViewById(R.id.stats_rank_list_item_row_nick);
                TextView points = (CustomizableTextView)fragment.footerView.findViewById(R.id.stats_rank_list_item_row_points);
                number.setText(fragment.rankingResponse.getUserRank() + "");
                nick.setText(fragment.rankingResponse.getUserNickname() + "");
                points.setText(fragment.rankingResponse.getUserPoints() + "");
                fragment.footerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            L.i(TAG, "Exception on Marek tests");
        }
    }

    /**
     * Drops the runnable when the fragment is detached, so callers need no separate check.
     */
    public final void postToUi(final Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * The saved values 0, 1 and -2 are passed through unchanged. Any other stored value falls back
     * to the overall ranking, 0.
     */
    public void loadSelectedRanking(int selectedRanking) {
        switch (selectedRanking) {
            case 0: {

                this.requestRanking(0);
                break;
            }
            case 1: {

                this.requestRanking(1);
                break;
            }
            case -2: {

                this.requestRanking(-2);
                break;
            }
            default: {

                this.requestRanking(0);
            }
        }
    }

    /**
     * The spinner and the id are set before the config request goes out, so a quick response
     * already sees the new selection. rankingHandler is created here but not sent; loadRanking
     * uses it later.
     */
    public final void requestRanking(int rankingID) {
        showLoading();
        selectedRankingId = rankingID;
        configHandler = new UserStatsAndRankingConfigRequestHandler();
        configHandler.setResponseListener(configListener);
        CommunicationService.enqueue(new RequestContainer(1, new UserStatsAndRankingConfigRequest(), configHandler, configHandler));
        rankingHandler = new UserRankingResponseHandler();
        rankingHandler.setResponseListener(rankingListener);
    }
}
