/*
 * Builds the ranking adapter from a three-entry page and a ranking response, then inflates rows
 * against a throwaway FrameLayout and reads their text views. The view type of each position
 * decides which row layout is inflated. That is why the separator view exists in one row and not
 * in another.
 */
package pl.welrira.roger.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrira.net.protocol.objects.UserRankingPage;
import com.welrira.net.protocol.objects.UserRankingPageEntry;
import com.welrira.net.protocol.response.cb.CBUserRankingResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.welrira.rysiek.R;

/**
 * The ranking list: places count from 1 in the page's order, and the user's own place gets the selected row.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsRankListAdapterTest {

    @Test
    public void showsTheUsersPlaceInTheSelectedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserRankingPage page = new UserRankingPage(0, new UserRankingPageEntry[] {
                new UserRankingPageEntry("Ann", 900), new UserRankingPageEntry("Bob", 700), new UserRankingPageEntry("Cid", 500)});
        // The response pairs the page with 2, 700 and "Bob", which agree with the second entry, so
        // position 1 is the row the adapter is expected to mark.
        StatsRankListAdapter adapter = new StatsRankListAdapter(activity, new CBUserRankingResponse(page, 2, 700, "Bob"));
        // The parent only gives getView something to inflate against; it is never attached to the
        // activity.
        FrameLayout parent = new FrameLayout(activity);

        // Only position 1 takes SELECTED_TYPE; positions 0 and 2 take OTHER_TYPE and so inflate
        // the layout without the separator.
        assertEquals(StatsRankListAdapter.OTHER_TYPE, adapter.getItemViewType(0));
        assertEquals(StatsRankListAdapter.SELECTED_TYPE, adapter.getItemViewType(1));
        View own = adapter.getView(1, null, parent);
        assertNotNull(own.findViewById(R.id.stats_rank_separator));
        // Position 1 shows place "2" and position 2 shows "3": the place text is the position plus
        // one.
        assertEquals("2", text(own, R.id.stats_rank_list_item_row_place));
        assertEquals("Bob", text(own, R.id.stats_rank_list_item_row_nick));
        assertEquals("700", text(own, R.id.stats_rank_list_item_row_points));
        View other = adapter.getView(2, null, parent);
        assertNull(other.findViewById(R.id.stats_rank_separator));
        assertEquals("3", text(other, R.id.stats_rank_list_item_row_place));
    }

    /**
     * Reads the text of the row's child with the given id; a missing view or one that is not a
     * TextView makes the test fail with an exception.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
