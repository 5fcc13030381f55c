/*
 * Shows the user's points screen and offers Facebook sharing. onCreateView binds the header views,
 * creates the Facebook CallbackManager and registers loginCallback with the LoginManager.
 * onViewCreated then calls loadData, which sends a user-stats request through CommunicationService
 * and shows the progress view until a response arrives. shareContent either sends a publish
 * request or starts a Facebook login, and login results come back through onActivityResult. The
 * static helpers updateProgressVisibility and postToUi let code holding a fragment reference
 * switch the views and run work on the UI thread.
 */
package pl.welrira.roger.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.request.cb.CBPublishOnFacebookRequest;
import com.welrira.net.protocol.request.cb.CBUserStatsRequest;
import com.welrira.net.protocol.response.cb.Level;

import java.util.ArrayList;
import java.util.Arrays;

import org.koin.java.KoinJavaComponent;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.handlers.FacebookPublishResponseHandler;
import pl.welrira.roger.handlers.UserStatsResponseHandler;
import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.stats.BadgeView;
import pl.welrira.roger.ui.stats.StatsAdapter;
import pl.welrira.roger.ui.stats.StatsBadgeAdapter;
import pl.welrira.rysiek.R;

import unnamed.FacebookShareListener;
import unnamed.UserStatsListener;

public class StatsPointFragment extends BaseFragment {
    public static final String TAG = StatsPointFragment.class.getName();

    public CallbackManager callbackManager;
    public RecyclerView badgeRecycler;
    public RecyclerView pointsRecycler;
    public StatsAdapter statsAdapter;
    public StatsBadgeAdapter badgeAdapter;
    public GridLayoutManager gridLayoutManagerBadge;
    public TextView levelText;
    public TextView totalPointsText;
    public TextView pointsProgressText;
    public BadgeView badgeView;
    public View progressView;
    public LinearLayout containerLayout;
    public long lastUpdateTime;
    public long refreshTime;

    public long cachedTime;
    public int type = 0;
    public final ArrayList<Level> entries = new ArrayList<>();
    public boolean hasStats = false;
    public int resultCode = 0;
    /**
     * Only read in the code shown here: while it is true, loadData returns at once and sends no
     * new stats request.
     */
    public boolean requestPending = false;

    /**
     * Holds the handler from the latest loadData call so that onDestroy can detach its listener.
     */
    public UserStatsResponseHandler statsHandler;

    public final UserCredentialsStore credentialsStore = KoinJavaComponent.get(UserCredentialsStore.class);


    /**
     * Attached to every stats handler that loadData creates, so each stats response is routed to
     * this one listener.
     */
    public final UserStatsListener statsCallback = new UserStatsListener(this, 1);

    public final FacebookShareListener pageListener = new FacebookShareListener(this);

    public final FacebookShareListener publishListener = new FacebookShareListener(this);

    /**
     * Registered with the LoginManager in onCreateView, so it receives the login outcome that
     * onActivityResult forwards through callbackManager.
     */
    public final FacebookShareListener loginCallback = new FacebookShareListener(this);

    /**
     * Does nothing when the account type is 3 or requestPending is set. Otherwise it builds a new
     * handler, points it at statsCallback and enqueues the request with that handler. showProgress
     * runs after the enqueue, so progressView and containerLayout must already be bound.
     */
    public void loadData() {
        if (credentialsStore.getAccountType() == 3 || requestPending) return;
        statsHandler = new UserStatsResponseHandler();
        statsHandler.setResponseListener(statsCallback);
        CommunicationService.enqueue(new RequestContainer(1, new CBUserStatsRequest(), statsHandler, statsHandler));
        showProgress();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is stored before the forward. callbackManager must see this result, or
        // the Facebook login started by shareContent never reaches loginCallback.
        this.resultCode = resultCode;
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup)inflater.inflate(R.layout.fragment_stats_point, container, false);
        // The Facebook SDK is initialised here, before the CallbackManager and LoginManager below
        // are used.
        FacebookSdk.sdkInitialize(getActivity());
        inflater.inflate(R.layout.header_stats_point, null);
        levelText = (TextView)view.findViewById(R.id.header_stats_point_current_level);
        totalPointsText = (TextView)view.findViewById(R.id.header_stats_point_current_points);
        pointsProgressText = (TextView)view.findViewById(R.id.header_stats_point_level_points);
        badgeRecycler = (RecyclerView)view.findViewById(R.id.header_stats_point_badge_recycler);
        pointsRecycler = (RecyclerView)view.findViewById(R.id.header_stats_point_points_recycler);
        progressView = view.findViewById(R.id.fragment_stats_point_progress);
        containerLayout = (LinearLayout)view.findViewById(R.id.container);
        badgeView = (BadgeView)view.findViewById(R.id.header_stats_point_badge);

        // A CallbackManager is created only once per fragment instance, so a recreated view keeps
        // forwarding to the same manager that onActivityResult uses.
        if (callbackManager == null)
            callbackManager = CallbackManager.Factory.create();


        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);

        return view;
    }

    public void onDestroy() {
        super.onDestroy();
        if (statsHandler != null) {
            // Clears the listener so that a stats response arriving after destruction is not
            // delivered to this fragment.
            statsHandler.setResponseListener(null);
        }
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here and not earlier because showProgress, called from loadData, needs the views
        // bound in onCreateView.
        loadData();
    }

    /**
     * With a current access token, a publish request is enqueued and publishListener gets the
     * reply. Without a token, a login asking for publish permissions starts instead. Its result
     * arrives through onActivityResult and callbackManager, so the user must call shareContent
     * again after logging in.
     */
    public void shareContent() {
        AccessToken currentToken = AccessToken.getCurrentAccessToken();
        if (currentToken != null) {
            FacebookPublishResponseHandler handler = new FacebookPublishResponseHandler();
            handler.setResponseListener(publishListener);
            CommunicationService.enqueue(new RequestContainer(1, new CBPublishOnFacebookRequest(1), handler, handler));
        } else {
            String[] permissions = new String[]{"publish_actions", "publish_pages", "manage_pages"};
            LoginManager.getInstance().logInWithPublishPermissions(this, Arrays.asList(permissions));
        }
    }

    /**
     * Hides the content with INVISIBLE rather than GONE, so the container keeps its space in the
     * layout while the spinner shows.
     */
    public final void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        containerLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Always hides the spinner. The container is shown only when loading is false; with true, it
     * stays as showProgress left it, which is invisible.
     */
    public static void updateProgressVisibility(StatsPointFragment fragment, boolean loading) {
        fragment.progressView.setVisibility(View.GONE);
        if (!loading) {
            fragment.containerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The runnable is dropped when the fragment has no activity. Any exception from getActivity or
     * runOnUiThread is logged under TAG and swallowed.
     */
    public static void postToUi(StatsPointFragment fragment, final Runnable runnable) {
        try {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(runnable);
            }
        } catch (Exception e) {
            L.i(TAG, "Exception on Marek tests");
        }
    }
}
