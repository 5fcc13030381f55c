/*
 * Shows a list of speed-limit values, each paired with a mode from SpeedLimitReportController,
 * inside a compound view for a floating-action dialog. Construction inflates the layout, finds the
 * recycler, and fills the list from the last reported GPS location and the current speed limit. It
 * then posts a task to run later on the view's queue. refresh rebuilds the same list and hands it
 * to the adapter once one exists. Because the list object is reused, the adapter receives the same
 * instance on every refresh.
 */
package pl.welrira.roger.ui.compounds;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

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
import pl.welrira.roger.ui.views.NavigationFabDialog;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.rysiek.R;

import unnamed.RunnableTask;

public class SpeedLimitValuesFabDialog extends RelativeLayout {

    /**
     * Read once at construction, so it stays fixed until the view is rebuilt.
     */
    public boolean landscape = false;
    public NavigationFabDialog.OnEventListener eventListener;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public SpeedLimitItemDecoration itemDecoration;
    public SpeedLimitFabAdapter adapter;
    /**
     * May be null. It is passed through to checkMode as read, with no default applied.
     */
    public Integer currentSpeedLimit;
    public SnappedLocalization localization;
    /**
     * Final and cleared in place on each refresh, so anything holding this reference sees the
     * rebuilt contents.
     */
    public final ArrayList<SpeedLimitFabItem> items = new ArrayList<>();
    /**
     * Resolved through Koin when the field is initialised. This runs before the constructor body,
     * so it is set before setupView reads it.
     */
    public final GpsController gpsController = KoinJavaComponent.get(GpsController.class);

    public SpeedLimitValuesFabDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The orientation is taken from the current resources configuration, so square or
        // undefined orientations count as not landscape.
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        setupView(context);
    }

    public SpeedLimitValuesFabDialog(Context context) {
        super(context);
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        setupView(context);
    }

    public final void setupView(Context context) {
        // With attachToRoot set to true, the inflated layout becomes this view's children.
        // findViewById can then locate the recycler in it.
        LayoutInflater.from(context).inflate(R.layout.compound_speed_limit_values_fab, this, true);

        recyclerView = findViewById(R.id.compound_speed_limit_values_recycler);

        // Disabling is not forced on the first fill. The adapter is still null here, so only the
        // list is built.
        populateItems(false);

        // post queues the task until this view's handler runs it. It does not run inside the
        // constructor.
        this.post(new RunnableTask(this, 6));
    }

    /**
     * Captures the location and speed limit once, then evaluates every value against that same
     * snapshot. This keeps the twelve entries consistent with each other.
     */
    public final void populateItems(boolean forceEnable) {
        localization = gpsController.getLastReportedLocalization();
        currentSpeedLimit = SpeedLimitReportController.getInstance().getCurrentSpeedLimit();

        // Clearing first prevents entries from building up across repeated refresh calls.
        items.clear();
        // Entries are added in ascending order from 20 to 140, and that order is the order the
        // adapter receives them in.
        items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_20, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_20, forceEnable, currentSpeedLimit, localization)));
        items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_30, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_30, forceEnable, currentSpeedLimit, localization)));
        items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_40, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_40, forceEnable, currentSpeedLimit, localization)));
        items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_50, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_50, forceEnable, currentSpeedLimit, localization)));
        items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_60, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_60, forceEnable, currentSpeedLimit, localization)));
        items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_70, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_70, forceEnable, currentSpeedLimit, localization)));
        items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_80, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_80, forceEnable, currentSpeedLimit, localization)));
        items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_90, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_90, forceEnable, currentSpeedLimit, localization)));
        items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_100, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_100, forceEnable, currentSpeedLimit, localization)));
        items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_110, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_110, forceEnable, currentSpeedLimit, localization)));
        items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_120, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_120, forceEnable, currentSpeedLimit, localization)));
        items.add(new SpeedLimitFabItem(SpeedLimitValue.SL_140, SpeedLimitReportController.getInstance().checkMode(SpeedLimitValue.SL_140, forceEnable, currentSpeedLimit, localization)));
    }

    /**
     * Call this when the location, the current limit or forceEnable changes, so each item's mode
     * is recomputed.
     */
    public void refresh(boolean forceEnable) {
        populateItems(forceEnable);
        // Before an adapter is assigned, only the backing list changes and nothing is redrawn.
        if (adapter != null) {
            adapter.changeList(items);
        }
    }

    /**
     * The listener is only stored here, replacing any earlier one.
     */
    public void setOnEventListener(NavigationFabDialog.OnEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
