/*
 * Shows a bar with an online-user count and a row of status icons, and keeps it in step with
 * system stats and connection events from an event bus. Views are looked up in onCreateView.
 * onActivityCreated fills the count from the locally stored stats. While the fragment is started,
 * SystemStatsUpdatedEvent keeps the count up to date. Between onStart and onStop the fragment is
 * registered on the bus and periodicRefreshTask is posted to the shared handler, which also
 * schedules hideDropDownTask when the drop-down opens. Every click goes through one onClick that
 * picks a branch by comparing the clicked view with the stored view fields.
 */
package pl.welrira.roger.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welrira.net.protocol.objects.SystemStats;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import pl.welrira.roger.eventbus.ConnectionStatusChangedEvent;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.SystemStatsUpdatedEvent;
import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.dialogs.StatusInfoDialog;
import pl.welrira.rysiek.R;

import unnamed.StatusBarTask;

/**
 * Status bar with a drop-down row of icons; any icon click opens the status info dialog, and the
 * host activity must implement StatusBarFragment.OnSettingsButtonClickedListener or a settings
 * click throws.
 */
public class StatusBarFragment extends Fragment implements View.OnClickListener {
    public final static int INITIAL_STATE = 0;
    /**
     * Bound to the looper of the thread that constructs the fragment; every task post and removal
     * in this class goes through this one handler, so removeCallbacks only affects runs queued
     * here.
     */
    public final Handler handler = new Handler();
    /**
     * Of these four tasks, this class posts or cancels only periodicRefreshTask and
     * hideDropDownTask.
     */
    public final StatusBarTask periodicRefreshTask = new StatusBarTask(this, 0);
    public final StatusBarTask connectionTask = new StatusBarTask(this, 2);
    public final StatusBarTask statsTask = new StatusBarTask(this, 3);
    public final StatusBarTask hideDropDownTask = new StatusBarTask(this, 4);
    public TextView usersCountText;
    /**
     * onClick checks this for null before toggling, so a layout without the holder makes the main
     * icon button do nothing; toggleDropDownState itself does not check it.
     */
    public View iconsHolder;
    public ImageButton settingsButton;
    public ImageButton mainIconButton;
    public ImageView cbIcon;
    public ImageView neIcon;
    public ImageView modIcon;
    public ImageView gpsIcon;
    public ImageView radioIcon;

    public StatusBarFragment() {
        GpsController locationController = KoinJavaComponent.get(GpsController.class);
    }

    /**
     * Runs on the main thread and only while registered between onStart and onStop. Statuses 1 and
     * 2 both invalidate the map tile cache, any other status is ignored, and a host that is not a
     * NavigationActivity is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConnectionStatusChangedEvent event) {
        switch (event.getStatus()) {
            case 1:
                if (getActivity() instanceof NavigationActivity) {
                    ((NavigationActivity) getActivity()).invalidateTileCache();
                }
                break;
            case 2:
                if (getActivity() instanceof NavigationActivity) {
                    ((NavigationActivity) getActivity()).invalidateTileCache();
                }
                break;
        }
    }

    public static StatusBarFragment create() {
        return new StatusBarFragment();
    }

    /**
     * onCreateView must have run first, since iconsHolder is dereferenced here without a null
     * check.
     */
    public void toggleDropDownState(boolean showDropDown) {
        if (!showDropDown) {
            iconsHolder.setVisibility(View.GONE);
        } else {
            iconsHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the count current after the initial fill in onActivityCreated; for example 12 online
     * users shows "12", while 0 or a negative count clears the text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SystemStatsUpdatedEvent event) {
        SystemStats systemStats = event.getSystemStats();
        int onlineUsers = systemStats.getOnlineUsersNumber();
        usersCountText.setText(onlineUsers > 0 ? String.valueOf(onlineUsers) : "");

        systemStats.getSystemCondition();
    }

    /**
     * Runs after onCreateView in the fragment lifecycle, so usersCountText is already bound. It
     * seeds the count from the stats held in AppLocalStore; without this the field stays blank
     * until the first SystemStatsUpdatedEvent arrives.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final AppLocalStore states = AppLocalStore.getInstance();
        final SystemStats systemStats = states.getSystemStats();

        int onlineUsers = systemStats.getOnlineUsersNumber();
        usersCountText.setText(onlineUsers > 0 ? String.valueOf(onlineUsers) : "");

        systemStats.getSystemCondition();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the XML root are not applied from
        // here.
        final View view = inflater.inflate(R.layout.fragment_status_bar, null);

        gpsIcon = (ImageView) view.findViewById(R.id.fragment_status_bar_gps_icon);
        neIcon = (ImageView) view.findViewById(R.id.fragment_status_bar_ne_icon);
        modIcon = (ImageView) view.findViewById(R.id.fragment_status_bar_mod_icon);
        cbIcon = (ImageView) view.findViewById(R.id.fragment_status_bar_cb_icon);
        radioIcon = (ImageView) view.findViewById(R.id.fragment_status_bar_radio_icon);
        settingsButton = (ImageButton) view.findViewById(R.id.fragment_status_bar_settings_btn);
        mainIconButton = (ImageButton) view.findViewById(R.id.fragment_status_bar_main_icon);
        usersCountText = (TextView) view.findViewById(R.id.fragment_status_bar_users_count_text);
        iconsHolder = view.findViewById(R.id.fragment_stats_bar_holder_icons);

        // The settings and main buttons may be absent from the layout and are checked for null,
        // whereas the five icons below are dereferenced directly and must exist.
        if(settingsButton != null) {
            settingsButton.setOnClickListener(this);
        }

        if(mainIconButton != null) {
            mainIconButton.setOnClickListener(this);
        }

        gpsIcon.setOnClickListener(this);
        neIcon.setOnClickListener(this);
        modIcon.setOnClickListener(this);
        cbIcon.setOnClickListener(this);
        radioIcon.setOnClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Subscription is tied to onStart/onStop, so both event handlers above fire only while the
        // fragment is started.
        EventBusFactory.get(2).register(this);

        // Posted once per start; onStop removes any pending run, so nothing from this task stays
        // queued while stopped.
        handler.post(periodicRefreshTask);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBusFactory.get(2).unregister(this);

        handler.removeCallbacks(periodicRefreshTask);
    }

    @Override
    public void onClick(View view) {
        final FragmentActivity activity = getActivity();

        // Views are matched by reference against the stored fields; a view that matches none of
        // them falls through every branch and is ignored.
        if (view == settingsButton) {
            if(activity instanceof StatusBarFragment.OnSettingsButtonClickedListener) {
                ((StatusBarFragment.OnSettingsButtonClickedListener) activity).onSettingsButtonClicked();
            } else {
                throw new IllegalStateException("Parent activity should implement OnSettingsButtonClickedListener");
            }
        } else if (view == mainIconButton && iconsHolder != null) {
            // Opening schedules hideDropDownTask 5000 ms ahead; closing by hand removes that
            // pending run so it does not execute after the manual close.
            if(iconsHolder.getVisibility() == View.VISIBLE) {
                toggleDropDownState(false);

                handler.removeCallbacks(hideDropDownTask);
            } else {
                toggleDropDownState(true);

                handler.postDelayed(hideDropDownTask, 5000L);
            }
        } else if (view == cbIcon) {
            showStatusInfoDialog();
        } else if (view == neIcon) {
            showStatusInfoDialog();
        } else if (view == modIcon) {
            showStatusInfoDialog();
        } else if (view == gpsIcon) {
            showStatusInfoDialog();
        } else if (view == radioIcon) {
            showStatusInfoDialog();
        }
    }

    public final void showStatusInfoDialog() {
        StatusInfoDialog dialog = new StatusInfoDialog();
        // A new dialog is built on every click and shown through the child fragment manager under
        // the tag "a", which ties it to this fragment rather than to the activity.
        dialog.show(getChildFragmentManager(), "a");
    }

    /**
     * Contract the host activity must fulfil; onClick casts the activity to it when the settings
     * button is clicked.
     */
    public interface OnSettingsButtonClickedListener {
            void onSettingsButtonClicked();
    }
}
