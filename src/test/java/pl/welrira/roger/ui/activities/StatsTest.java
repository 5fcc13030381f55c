/*
 * Builds StatsActivity in Robolectric against a ServedApp, a served account created per test and
 * stopped in tearDown. Page 0 is the trip computer, page 1 the points and page 2 the ranking; the
 * points and ranking pages fill only after serving. Some tests feed data through the listener and
 * task classes directly, without the server. The anonymous test shows the pager refusing the
 * server-backed pages.
 */
package pl.welrira.roger.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welrira.net.protocol.keys.IconStoreNames;
import com.welrira.net.protocol.objects.NamedIdentifier;
import com.welrira.net.protocol.objects.StatsEntrySection;
import com.welrira.net.protocol.response.cb.CBUserStatsResponse;
import com.welrira.net.protocol.response.cb.Level;
import com.welrira.net.protocol.response.cb.LevelList;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginResult;
import com.welrira.net.protocol.objects.UserCreationMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;

import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.fragments.ComputerFragment;
import pl.welrira.roger.ui.fragments.StatsPointFragment;
import pl.welrira.roger.ui.fragments.StatsRankFragment;
import pl.welrira.roger.ui.stats.BadgeView;
import pl.welrira.roger.ui.stats.StatsListItem;
import pl.welrira.rysiek.R;
import pl.welrira.server.ServedApp;

import unnamed.ListLayoutRunnable;
import unnamed.RankFragmentHolder;
import unnamed.StatsUpdateTask;
import unnamed.UserStatsListener;

/**
 * J16: the stats screen shows the trip computer, the user's points from the server and the server's ranking; Facebook
 * connected from the points page is kept on the account, which shares its points; an anonymous account stays on the
 * trip computer.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    /**
     * Assigned first thing in every test and stopped after it.
     */
    ServedApp served;

    @After
    public void tearDown() {
        served.stop();
    }

    @Test
    public void pagesShowTheTripComputerPointsAndRanking() throws Exception {
        served = new ServedApp(UserCreationMode.register, "stats");
        // 60 points must show as "60 pkt" in the total and as the "Points: 60" entry of the list.
        served.user.points = 60;
        // the drive screen, which the app opens first, has synchronized the reference data
        CommunicationService.forceStatusUpdate();
        // Waiting until the decoration icons are stored gives the badge art below its source.
        served.serveUntil(() -> AppLocalStore.getInstance().localStore.getIcons().get(IconStoreNames.DECORATION_ICONS) != null);
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class).setup().get();
        ComputerFragment computer = (ComputerFragment) stats.getPage(0);
        // The computer's list is checked before any serving, so it fills without a server answer.
        assertTrue(computer.listView.getAdapter().getCount() > 0);
        StatsPointFragment points = (StatsPointFragment) stats.getPage(1);
        StatsRankFragment rank = (StatsRankFragment) stats.getPage(2);
        // The wait needs both the points total and the ranking response, since both come from the
        // server.
        served.serveUntil(() -> points.totalPointsText.getText().length() > 0 && rank.rankingResponse != null);
        assertEquals(served.user.points + " pkt", points.totalPointsText.getText().toString());
        assertTrue(points.statsAdapter.items.stream().anyMatch(row -> ("Points: " + served.user.points).equals(((StatsListItem) row).entry)));
        assertTrue(rank.getListAdapter().getCount() > 0);
        assertEquals(View.GONE, rank.disconnectButton.getVisibility());
        // the level reached and the badge of the level before it show their art from the synchronized icon store
        Bitmap level = points.badgeView.image;
        // A blank bitmap of the same size and config is the reference: sameAs returning false
        // means something was drawn.
        assertFalse(level.sameAs(Bitmap.createBitmap(level.getWidth(), level.getHeight(), level.getConfig())));
        Bitmap earlier = ((BadgeView) points.badgeRecycler.getChildAt(0).findViewById(R.id.view_stats_badge)).image;
        assertFalse(earlier.sameAs(Bitmap.createBitmap(earlier.getWidth(), earlier.getHeight(), earlier.getConfig())));

        // Moving to the ranking page shows the activity's whole-ranking button.
        stats.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, stats.wholeButton.getVisibility());

        // the badge of the level reached opens its details
        stats.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so the next started activity is the one opened by the badge click.
        shadowOf(stats).clearNextStartedActivities();
        // points.type indexes both the badge recycler and entries, so the clicked badge and the
        // expected name belong to the same level.
        points.badgeRecycler.getChildAt(points.type).findViewById(R.id.view_stats_badge).performClick();
        Intent details = shadowOf(stats).getNextStartedActivity();
        BadgeDetailsActivity badge = Robolectric.buildActivity(BadgeDetailsActivity.class, details).setup().get();
        assertEquals(points.entries.get(points.type).getName(),
                ((TextView) badge.findViewById(R.id.badge_details_dialog_level_name)).getText().toString());
    }

    @Test
    public void facebookConnectedFromThePointsPageKeepsTheIdAndSharesThePoints() throws Exception {
        served = new ServedApp(UserCreationMode.register, "share");
        // Android grants the manifest's normal permissions at install, Robolectric when asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class).setup().get();
        StatsPointFragment points = (StatsPointFragment) stats.getPage(1);
        served.serveUntil(() -> points.totalPointsText.getText().length() > 0);
        // The token's user id is "fb-" plus the nickname, and the server must store exactly that
        // as facebookId.
        AccessToken token = new AccessToken("token-share", stats.getString(R.string.facebook_app_id), "fb-" + served.user.nickname,
                List.of("public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);

        // The login callback is called directly with a successful result, without any login
        // screen.
        points.loginCallback.onSuccess(new LoginResult(token, Set.of("public_profile"), Set.of()));
        // Serving goes on until the app starts an activity; only then is the server-side user
        // checked.
        served.serveUntil(() -> shadowOf(stats).peekNextStartedActivity() != null);
        assertEquals("fb-" + served.user.nickname, served.user.facebookId);
        // The server records exactly one post, List.of(1), for the user.
        assertEquals(List.of(1), served.user.facebookPosts);
        assertEquals(FacebookActivity.class.getName(), shadowOf(stats).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pointsWithoutLevelsAndAContestNameOfOneWordShowAsTheyCome() throws Exception {
        served = new ServedApp(UserCreationMode.register, "nolevel");
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class).setup().get();
        StatsPointFragment points = (StatsPointFragment) stats.getPage(1);
        StatsRankFragment rank = (StatsRankFragment) stats.getPage(2);
        served.serveUntil(() -> points.totalPointsText.getText().length() > 0);

        // no levels, and no level reached before
        points.type = -1;
        // Run directly on the test thread with 5 points, an empty level list and no entry
        // sections; with type -1 the level shows as "Poziom: ?" and the total as "5 pkt".
        new ListLayoutRunnable(14, new UserStatsListener(points, 1),
                new CBUserStatsResponse(5, null, new LevelList(new Level[0]), new StatsEntrySection[0], null)).run();
        assertEquals("Poziom: ?", points.levelText.getText().toString());
        assertEquals("5 pkt", points.totalPointsText.getText().toString());

        // a hyphen but no second word: the name shows whole
        rank.selectedRanking = new NamedIdentifier(7, "Weekly-Top");
        // Run directly; the week button must show the name unchanged.
        new StatsUpdateTask(new RankFragmentHolder(rank), 1).run();
        assertEquals("Weekly-Top", stats.weekButtonText.getText().toString());
    }

    @Test
    public void anAnonymousAccountIsKeptOnTheTripComputer() throws Exception {
        served = new ServedApp(UserCreationMode.anonymous, "anon");
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class).setup().get();
        // Each of pages 1 and 2 is requested, and the pager returns to 0 every time while a
        // fragment tagged "a" is present.
        for (int page = 1; page <= 2; page++) {
            stats.viewPager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, stats.viewPager.getCurrentItem());
            assertNotNull(stats.getSupportFragmentManager().findFragmentByTag("a"));
        }
    }
}
