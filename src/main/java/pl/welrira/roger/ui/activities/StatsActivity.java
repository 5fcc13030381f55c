/*
 * A ViewPager with PagesAdapter holds the three fragments, and StatsPageChangeListener is told of
 * page changes. setStatsButtonsVisibility shows only the bottom buttons of the current page.
 * Button clicks reach the live fragment through getPage, which finds it by the tag
 * FragmentPagerAdapter gives its fragments. enableContest starts the week button disabled, with
 * the layout's text, until a contest is known. EXTRA_PAGE chooses the first page shown.
 */
package pl.welrira.roger.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.fragments.ComputerFragment;
import pl.welrira.roger.ui.fragments.StatsPointFragment;
import pl.welrira.roger.ui.fragments.StatsRankFragment;
import pl.welrira.rysiek.R;

/**
 * The stats screen: trip computer, points and rankings on three pages, with the bottom bar's
 * buttons of the page shown (reset on the computer, share on the points, all/week/Facebook on the
 * rankings).
 */
public class StatsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Prefixed with the class name so the key cannot clash with other extras. Values 0 to 2 match
     * the adapter positions.
     */
    public static final String EXTRA_PAGE = StatsActivity.class.getName() + ".page";

    public ViewPager viewPager;
    public View resetButton;
    public View shareButton;
    public View wholeButton;
    public View weekButton;
    public View fbButton;
    public TextView weekButtonText;

    public static Intent createIntent(Context context) {
        return new Intent(context, StatsActivity.class);
    }

    /**
     * Opens on the points page.
     */
    public static Intent createIntentForStats(Context context) {
        // Page 1 is StatsPointFragment in PagesAdapter.
        return createIntent(context).putExtra(EXTRA_PAGE, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        resetButton = findViewById(R.id.activity_stats_reset_btn_wrapper);
        shareButton = findViewById(R.id.activity_stats_share_btn_wrapper);
        wholeButton = findViewById(R.id.activity_stats_whole_btn_wrapper);
        weekButton = findViewById(R.id.activity_stats_week_btn_wrapper);
        fbButton = findViewById(R.id.activity_stats_fb_btn_wrapper);
        weekButtonText = findViewById(R.id.activity_stats_week_btn_text);
        resetButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        wholeButton.setOnClickListener(this);
        weekButton.setOnClickListener(this);
        fbButton.setOnClickListener(this);
        // Starts disabled and dimmed, keeping the text from the layout.
        enableContest(false, weekButtonText.getText());

        viewPager = findViewById(R.id.activity_stats_content);
        // A limit of 2 on either side keeps all three pages created, whichever one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PagesAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new StatsPageChangeListener(this));
        int page = getIntent().getIntExtra(EXTRA_PAGE, 0);
        // Set directly because for page 0 the pager is already there, and setCurrentItem reports
        // no page change to the listener.
        setStatsButtonsVisibility(page);
        viewPager.setCurrentItem(page);
    }

    public final Fragment getPage(int position) {
        // FragmentPagerAdapter tags each fragment as android:switcher:<pager id>:<position>, so
        // this returns null for a page not yet created.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
    }

    @Override
    public void onClick(View view) {
        if (view == resetButton) {
            // The stats are reset even if the computer page does not exist yet; that page needs a
            // refresh only when it does.
            AppLocalStore.getInstance().getDrivingStats().reset();
            ComputerFragment computer = (ComputerFragment) getPage(0);
            if (computer != null) {
                computer.refresh();
            }
        } else if (view == shareButton) {
            StatsPointFragment points = (StatsPointFragment) getPage(1);
            if (points != null) {
                points.shareContent();
            }
        } else {
            // Any other click is one of the three ranking buttons: whole, week, or else Facebook.
            int ranking = view == wholeButton ? StatsRankFragment.RADIO_ID_ALL
                    : view == weekButton ? StatsRankFragment.RADIO_ID_WEEK : StatsRankFragment.RADIO_ID_FACEBOOK;
            // The choice is stored in AppPreferences even when the ranking page is not there to
            // load it.
            AppPreferences.getInstance().putStatsRankSelected(ranking);
            StatsRankFragment rank = (StatsRankFragment) getPage(2);
            if (rank != null) {
                rank.loadSelectedRanking(ranking);
                rank.handleFBPage();
            }
        }
    }

    /**
     * The week button carries the current contest's name and works only while there is one.
     */
    public void enableContest(boolean enabled, CharSequence name) {
        weekButton.setEnabled(enabled);
        // Dimmed to 0.4 alpha when disabled, full opacity otherwise.
        weekButton.setAlpha(enabled ? 1f : 0.4f);
        weekButtonText.setText(name);
    }

    public void setStatsButtonsVisibility(int position) {
        // Position 0 shows reset, 1 share, and 2 the three ranking buttons. Any other value hides
        // them all.
        resetButton.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        shareButton.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        int rankButtons = position == 2 ? View.VISIBLE : View.GONE;
        wholeButton.setVisibility(rankButtons);
        weekButton.setVisibility(rankButtons);
        fbButton.setVisibility(rankButtons);
    }

    /**
     * The three pages, in StatsPageChangeListener's order.
     */
    public static class PagesAdapter extends FragmentPagerAdapter {

        public PagesAdapter(FragmentManager fragmentManager) {
            // Only the fragment on screen is resumed; the others are held at started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new ComputerFragment();
                case 1:
                    return new StatsPointFragment();
                // Any position from 2 up gives the ranking page, and getCount keeps positions at 2
                // or below.
                default:
                    return new StatsRankFragment();
            }
        }
    }
}
