/*
 * Shows a live list of trip, location and network figures. buildStatItems collects the driving and
 * network totals from AppLocalStore plus the last snapped location into nine labelled rows.
 * onCreateView inflates the list, registers with the bus from EventBusFactory.get(1) and attaches
 * a StatsAdapter. Each NewLocalizationEvent replaces the stored location and rebuilds every row,
 * refresh does the same on demand, and both do nothing until the adapter exists.
 */
package pl.welrira.roger.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.welrira.net.protocol.objects.DrivingStats;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.utils.NetworkStats;
import pl.welrira.roger.utils.formatters.DistanceFormatter;
import pl.welrira.roger.utils.formatters.SpeedFormatter;
import pl.welrira.roger.utils.formatters.TimeFormatter;
import pl.welrira.rysiek.R;

import unnamed.StatItem;
import unnamed.StatsAdapter;

public class ComputerFragment extends BaseFragment{

    public ListView listView;
    public StatsAdapter adapter;
    public SnappedLocalization localization;

    public ComputerFragment()
    {
        // A fresh SnappedLocalization supplies the speed and coordinates until the first event
        // arrives.
        localization = new SnappedLocalization();
        // A null adapter means the view has not been built yet; onEvent and refresh test for this.
        adapter = null;
    }

    /**
     * Picks the largest 1024-based unit whose whole count is at least one and prints one decimal.
     * For example, 1,572,864 gives 0 for GB and 1 for MB, so the result is "1.5 MB", while 1023
     * gives "1023 B". Negative input never passes a > 0 test, so it prints as bytes.
     */
    public static String formatBytes(long bytes)
    {
        if (bytes / (1024L * 1024 * 1024) > 0) {
            // Locale.US keeps a dot as the decimal separator on every device locale.
            return String.format(Locale.US, "%.1f GB", bytes / (1024.0 * 1024 * 1024));
        }
        if (bytes / (1024L * 1024) > 0) {
            return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024));
        }
        if (bytes / (1024L) > 0) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
        }
        return String.valueOf(bytes) + " B";

    }

    public final ArrayList<StatItem> buildStatItems()
    {
        ArrayList<StatItem> items = new ArrayList<>();

        // Driving
        DrivingStats driving_stats = AppLocalStore.getInstance().getDrivingStats();
        // The trailing dot in 1000. makes this floating-point division, so 1500 gives 1.5 rather
        // than 1.
        items.add(new StatItem(R.string.label_distance, DistanceFormatter.format(driving_stats.getTotalDistance()/1000.)));
        items.add(new StatItem(R.string.label_time, TimeFormatter.format(driving_stats.getTotalTime())));
        items.add(new StatItem(R.string.label_avg_speed, SpeedFormatter.format(driving_stats.getAverageSpeed())));
        items.add(new StatItem(R.string.label_max_speed, SpeedFormatter.format(driving_stats.getTopSpeed())));

        // Localization
        items.add(new StatItem(R.string.label_current_speed, SpeedFormatter.format(localization.getSpeed())));
        // Coordinates are shown to four decimal places with a dot separator.
        items.add(new StatItem(R.string.label_latitude, String.format(Locale.US, "%.4f", localization.getLatitude())));
        items.add(new StatItem(R.string.label_longitude, String.format(Locale.US, "%.4f", localization.getLongitude())));

        // Network
        NetworkStats net_stats = AppLocalStore.getInstance().getNetworkStats();
        items.add(new StatItem(R.string.label_downloaded_data, formatBytes(net_stats.getReadBytes())));
        items.add(new StatItem(R.string.label_send_data, formatBytes(net_stats.getWrittenBytes())));

        return items;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the attach flag has no effect, and the inflated view is returned
        // unattached.
        View view = inflater.inflate(R.layout.fragment_computer, null, true);

        listView = (ListView) view.findViewById(R.id.activity_computer_list_view);
        // Any exception from registering is caught so view creation goes on. The view can be built
        // more than once while the fragment stays registered until onDestroy.
        try {
            EventBusFactory.get(1).register(this);
        }
        catch(java.lang.Exception e)
        {
            L.e("ComputerFragment", "REGISTERED!");
        }

        adapter = new StatsAdapter(getContext(), buildStatItems());
        listView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroy()
    {
        // Registration ends only here, so events that arrive after the view is destroyed but
        // before onDestroy still rebuild the old adapter.
        EventBusFactory.get(1).unregister(this);
        super.onDestroy();
    }

    @Subscribe public void onEvent(NewLocalizationEvent event)
    {
        localization = event.getLocalization();
        if (adapter != null) {
            // Every row is rebuilt, driving and network figures included, not only the location
            // rows.
            adapter.items = buildStatItems();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the rows when store values change without a location event.
     */
    public void refresh()
    {
        if (adapter != null) {
            adapter.items = buildStatItems();
            adapter.notifyDataSetChanged();
        }
    }
}
