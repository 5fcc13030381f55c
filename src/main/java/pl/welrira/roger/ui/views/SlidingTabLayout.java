package pl.welrira.roger.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

import unnamed.SlidingTabStrip;
import unnamed.TabClickListener;
import unnamed.TabPageChangeListener;

/**
 * To be used with ViewPager to create sliding tabs.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	/**
	 * Supplies the indicator color for given tab positions.
	 */
	public interface TabColorizer {

	    /**
	     * @return the defined color for given position
	     */
		int getIndicatorColor(int position);

	}

	/**
	 * Holds the tab views. Its colors can be controlled with
	 * {@link #setCustomTabColorizer(TabColorizer)}.
	 */
	public final SlidingTabStrip tabStrip;

	/**
	 * Whether all tabs should be given the same weight.
	 */
	public boolean distributeEvenly;

	/**
	 * Sets the title text ID of custom tab view.
	 */
	public int tabTitleId;

	/**
	 * Sets the layout resource ID of custom tab view.
	 */
	public int tabLayoutRes;

	/**
	 * Set with {@link #setFragmentManager(FragmentManager)}.
	 */
	public FragmentManager fragmentManager;

	/**
	 * Used to set custom descriptions for some tabs.
	 */
	public final SparseArray<String> contentDescriptions = new SparseArray<String>();

	/**
	 * Offset left before the selected tab when scrolling to it.
	 */
	public final int tabPadding;

	/**
	 * This view pager holds managed pages.
	 */
	public ViewPager viewPager;

	/**
	 * Listens to the tab paging.
	 */
	public ViewPager.OnPageChangeListener pageChangeListener;

	/**
	 * Creates a simple sliding tab bar.
	 * 
	 * @param context
	 *            in which this is added
	 */
	public SlidingTabLayout(final Context context) {
		this(context, null);
	}

	/**
	 * Creates a simple sliding tab bar.
	 * @see #SlidingTabLayout(Context, android.util.AttributeSet, int)
	 */
	public SlidingTabLayout(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Creates a simple sliding tab bar.
	 * 
	 * @param context
	 *            in which this is added
	 * @param attrs
	 *            holds the XML attributes of this view (from XML file)
	 * @param defStyle
	 *            the default style attributes resource ID, if any
	 */
	public SlidingTabLayout(final Context context, final AttributeSet attrs,
			final int defStyle) {
		// The horizontal scroll bar is hidden, and fillViewport lets the strip stretch to full
		// width when tabs are fewer than the screen.
		super(context, attrs, defStyle);

		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		this.tabPadding = (int) (getResources().getDisplayMetrics().density * 24);

		this.tabStrip = new SlidingTabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Scrolls the specified item position to the very beginning of the tab
	 * strip, with an optional positional offset.
	 * 
	 * @param position
	 *            of item in pager's adapter
	 * @param positionOffset
	 *            offset from tab at position
	 */
	public final void scrollToTab(final int position, final int positionOffset) {
		final int tabStripChildCount = this.tabStrip.getChildCount();

		// Out-of-range positions are ignored, including calls made before the strip is populated.
		if ((tabStripChildCount == 0) || (position < 0)
				|| (position >= tabStripChildCount)) {
			return;
		}

		final View selectedChild = this.tabStrip.getChildAt(position);
		if (selectedChild != null) {
			// Every tab but the first at offset zero is scrolled to tabPadding short of its left
			// edge, which leaves the previous tab partly visible.
			int targetScrollX = selectedChild.getLeft() + positionOffset;

			if ((position > 0) || (positionOffset > 0)) {
				targetScrollX -= this.tabPadding;
			}

			scrollTo(targetScrollX, 0);
		}
	}

	/**
	 * If not using titles, then this method is called to create a default text
	 * view.
	 * 
	 * @param context
	 *            in which this is added
	 * @return the actual default tab view created
	 */
	public TextView createDefaultTabView(final Context context) {
		final TextView title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		title.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// The resolved selectableItemBackground is not applied to the view
		TypedValue outValue = new TypedValue();
		getContext().getTheme().resolveAttribute(
				android.R.attr.selectableItemBackground, outValue, true);
		title.setAllCaps(false);

		final int padding = (int) (16 * getResources().getDisplayMetrics().density);
		title.setPadding(padding, padding, padding, padding);
		return title;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Once attached, the bar scrolls to the pager's current page, because a scroll attempted
		// before layout would see child offsets of zero.
		if (this.viewPager != null) {
			scrollToTab(this.viewPager.getCurrentItem(), 0);
		}
	}

	/**
	 * Sets the content description for given tab number.
	 * 
	 * @param tabIndex
	 *            number of the tab
	 * @param description
	 *            to be set
	 */
	public void setContentDescription(final int tabIndex, final String description) {
		this.contentDescriptions.put(tabIndex, description);
	}

	/**
	 * Sets a custom tab colorizer that controls the colors around the tab.
	 * 
	 * @param tabColorizer
	 *            to be set
	 * @see TabColorizer
	 */
	public void setCustomTabColorizer(final TabColorizer tabColorizer) {
		this.tabStrip.customTabColorizer = tabColorizer;
		this.tabStrip.invalidate();
	}

	/**
	 * Sets custom IDs of tab layout and title label for a tab view. Otherwise
	 * {@link #createDefaultTabView(Context)} will be called.
	 * 
	 * @param layoutRes
	 *            is the resource id of layout to be inflated
	 * @param titleId
	 *            is the resource id of the title of the inflated layout to be
	 *            set
	 */
	public void setCustomTabView(final int layoutRes, final int titleId) {
		this.tabLayoutRes = layoutRes;
		this.tabTitleId = titleId;
	}

	/**
	 * Sets whether all tabs should be given the same weight.
	 * 
	 * @param distributeEvenly
	 *            true if tabs should be even width
	 */
	public void setDistributeEvenly(final boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	/**
	 * Sets the {@link FragmentManager} instance.
	 * 
	 * @param fragmentManager
	 *            instance
	 */
	public void setFragmentManager(final FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	/**
	 * Set the {@link ViewPager.OnPageChangeListener}
	 * instance
	 * 
	 * @param listener
	 *            to be set
	 */
	public void setOnPageChangeListener(
			final ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	/**
	 * Sets the selection indicator colors.
	 * 
	 * @param colors
	 *            to be set
	 */
	public void setSelectedIndicatorColors(final int... colors) {
		this.tabStrip.customTabColorizer = null;
		this.tabStrip.defaultTabColorizer.indicatorColors = colors;
		this.tabStrip.invalidate();
	}

	/**
	 * Set the {@link ViewPager} that this view should host.
	 * 
	 * @param viewPager
	 *            instance with managed pager views
	 */
	public void setViewPager(final ViewPager viewPager) {
		// Old tabs are always cleared, so passing null leaves the strip empty; the pager's
		// listener is replaced, not chained.
		this.tabStrip.removeAllViews();
		this.viewPager = viewPager;

		if (viewPager != null) {
			viewPager
					.setOnPageChangeListener(new TabPageChangeListener(this));

			populateTabStrip();
		}
	}

	/**
	 * Populates the strip with one tab per page of the {@link ViewPager}.
	 */
	private void populateTabStrip() {
		// Builds one tab per adapter page; contentDescriptions and the custom tab layout must be
		// set before setViewPager, since they are read only here.
		final PagerAdapter adapter = this.viewPager.getAdapter();
		final TabClickListener tabClickListener = new TabClickListener(
				this);

		for (int i = 0; i < adapter.getCount(); i++) {
			View tabView = null;
			TextView tabTitleView = null;

			if (this.tabLayoutRes != 0) {
				tabView = LayoutInflater.from(getContext()).inflate(
						tabLayoutRes, this.tabStrip, false);
				tabTitleView = (TextView) tabView.findViewById(tabTitleId);
			}
			
			if (tabView == null) {
				tabView = createDefaultTabView(getContext());
			}

			// Without a custom title id, the tab view itself must be a TextView, or setText below
			// throws.
			if ((tabTitleView == null) && TextView.class.isInstance(tabView)) {
				tabTitleView = (TextView) tabView;
			}

			// Weighted zero width relies on the tab's params being LinearLayout params, which both
			// the inflated and the default tab views have.
			if (this.distributeEvenly) {
				final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView
						.getLayoutParams();
				lp.width = 0;
				lp.weight = 1;
			}
			
			if (NightModeController.getInstance().isNightMode()) {
				tabView.setBackground(this.getResources().getDrawable(
						R.drawable.settings_list_item_click_night));
			} else {
				tabView.setBackground(this.getResources().getDrawable(
						R.drawable.settings_list_item_click_day));
			}
			
			tabTitleView.setText(adapter.getPageTitle(i));

			if (NightModeController.getInstance().isNightMode()) {
				tabTitleView.setTextColor(getResources().getColorStateList(R.color.sliding_tab_selector_night));
			} else {
				tabTitleView.setTextColor(getResources().getColorStateList(R.color.sliding_tab_selector_day));
			}
			
			tabView.setOnClickListener(tabClickListener);

			final String desc = contentDescriptions.get(i, null);
			if (desc != null) {
				tabView.setContentDescription(desc);
			}

			this.tabStrip.addView(tabView);
			if (i == this.viewPager.getCurrentItem()) {
				tabView.setSelected(true);
			}

			// This background replaces the one set earlier in the loop, so it is the one the tab
			// keeps.
			if (NightModeController.getInstance().isNightMode()) {
				tabView.setBackground(this.getResources().getDrawable(
						R.drawable.stats_tab_item_click_night));
			} else {
				tabView.setBackground(this.getResources().getDrawable(
						R.drawable.stats_tab_item_click_day));
			}
		}
	}
}
