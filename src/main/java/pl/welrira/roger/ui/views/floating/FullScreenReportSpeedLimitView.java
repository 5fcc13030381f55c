/*
 * Shows a grid of twelve speed-limit buttons that can be picked for a report. Each constructor
 * resolves the GPS controller through Koin, records whether the screen is in landscape and
 * inflates the layout to get the recycler. On the first attach the item list is rebuilt and a task
 * is posted. refresh() rebuilds the same list and pushes it into the adapter when one exists. Each
 * item pairs a fixed limit value with a mode that the report controller computes from the last
 * reported location and the current limit.
 */
package pl.welrira.roger.ui.views.floating;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitFabAdapter;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitFabItem;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitItemDecoration;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitReportController;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitValue;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.rysiek.R;

import unnamed.RunnableTask;

public class FullScreenReportSpeedLimitView extends LinearLayout {
	public final RecyclerView recycler;
	public SpeedLimitFabAdapter adapter;
	public FullScreenReportCompound.IPageCallback pageCallback;
	public SnappedLocalization localization;
	/**
	 * Last limit read from the report controller. It stays null until a read succeeds, and keeps
	 * its old value when a later read throws.
	 */
	public Integer currentSpeedLimit = null;
	public GridLayoutManager layoutManager;
	public SpeedLimitItemDecoration itemDecoration;
	/**
	 * Captured once at construction from the current configuration; nothing here updates it on a
	 * later orientation change.
	 */
	public boolean landscape = false;
	/**
	 * Raw list that fillItems rebuilds in place; refresh hands this same instance to the adapter
	 * rather than a copy.
	 */
	public final ArrayList items = new ArrayList<>();
	public final GpsController gpsController;

	public FullScreenReportSpeedLimitView(Context context) {
		super(context);

		gpsController = KoinJavaComponent.get(GpsController.class);
		landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

		LayoutInflater.from(context).inflate(R.layout.floating_icon_report_speedlimit_view, this, true);

		recycler = findViewById(R.id.compound_speed_limit_values_recycler);
	}

	public FullScreenReportSpeedLimitView(Context context, AttributeSet attrs) {
		super(context, attrs);

		gpsController = KoinJavaComponent.get(GpsController.class);
		landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

		LayoutInflater.from(context).inflate(R.layout.floating_icon_report_speedlimit_view, this, true);

		recycler = findViewById(R.id.compound_speed_limit_values_recycler);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Setup runs only while the adapter, layout manager and decoration are all still null, so
		// an attach after any of them has been set skips the rebuild.
		if (adapter == null && layoutManager == null && itemDecoration == null) {
			recycler.removeAllViews();
			fillItems(false);
			// The task is posted to run after this attach callback has returned, not inline.
			this.post(new RunnableTask(this, 15));
		}
	}

	public void refresh(boolean isCitySetting) {
		fillItems(isCitySetting);
		// Before an adapter exists, only the list itself is rebuilt.
		if (adapter != null)
			adapter.changeList(items);
	}

	public final void fillItems(boolean isCitySetting) {
		// Both reads share one try block: if the location read throws, the limit read is skipped
		// too. In either failure the previous field values are passed on to checkMode.
		try {
			localization = gpsController.getLastReportedLocalization();
			currentSpeedLimit = SpeedLimitReportController.getInstance().getCurrentSpeedLimit();
		} catch (Exception ignored) {
		}
		// Clearing first keeps the list at exactly twelve entries on every call instead of adding
		// duplicates.
		items.clear();
		// The order is fixed and ascending: 20 to 120 in steps of ten, then 140, with no 130. Each
		// mode comes from checkMode given the city flag, the current limit and the location, and
		// the last two may still be null.
		items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_20, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_20, isCitySetting, currentSpeedLimit, localization)));
		items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_30, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_30, isCitySetting, currentSpeedLimit, localization)));
		items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_40, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_40, isCitySetting, currentSpeedLimit, localization)));
		items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_50, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_50, isCitySetting, currentSpeedLimit, localization)));
		items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_60, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_60, isCitySetting, currentSpeedLimit, localization)));
		items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_70, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_70, isCitySetting, currentSpeedLimit, localization)));
		items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_80, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_80, isCitySetting, currentSpeedLimit, localization)));
		items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_90, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_90, isCitySetting, currentSpeedLimit, localization)));
		items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_100, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_100, isCitySetting, currentSpeedLimit, localization)));
		items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_110, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_110, isCitySetting, currentSpeedLimit, localization)));
		items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_120, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_120, isCitySetting, currentSpeedLimit, localization)));
		items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_140, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_140, isCitySetting, currentSpeedLimit, localization)));
	}

	public void setPageCallback(FullScreenReportCompound.IPageCallback pageCallback) {
		this.pageCallback = pageCallback;
	}
}
