/*
 * Robolectric tests of Bluetooth autostart, driven through the settings and device-list screens
 * and through broadcasts passed straight to the app's Bluetooth receiver. pairedDevice sets up an
 * enabled default adapter with exactly one bonded device and the permission to read it. broadcast
 * delivers an action for that device, then drains the main looper so that work the receiver posts
 * has run before anything is checked. The tests check which activity or service a connection or
 * disconnection starts, how the device list follows the adapter's bonded set, and that without
 * overlay permission a connection only posts a notification.
 */
package pl.welrira.roger.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

import pl.tellezo.android.utils.AppInBackground;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.services.FloatingIconService;
import pl.welrira.roger.ui.activities.BaseActivity;
import pl.welrira.roger.ui.activities.BluetoothDevicesActivity;
import pl.welrira.roger.ui.activities.BluetoothSettingActivity;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.activities.SplashScreen;
import pl.welrira.rysiek.R;

/**
 * J13: Bluetooth autostart is switched on, a paired device is added, and the device's connection starts the app in
 * the background (splash screen and floating icon); its disconnection closes the app.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothAutostartTest {

    static BluetoothDevice pairedDevice(Application app) {
        // Granting BLUETOOTH_CONNECT lets the app read bonded devices and their names on Android
        // levels that guard them behind that permission.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("Car");
        // The default adapter is enabled and given this device as its only bonded device, so the
        // device list shows exactly one row.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    static void broadcast(Application app, String action, BluetoothDevice device) {
        // as Android hands the system's broadcast to the manifest's receiver
        new BluetoothReceiver().onReceive(app, new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // Idling the main looper runs whatever the receiver posted, before the caller inspects
        // started activities, services or notifications.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAddedDeviceStartsTheAppInTheBackgroundAndItsDisconnectionClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothDevice device = pairedDevice(app);
        // With overlay permission granted, a connection may start the app's screens rather than
        // only notify, unlike the third test.
        ShadowSettings.setCanDrawOverlays(true);
        AppPreferences preferences = AppPreferences.getInstance();

        BluetoothSettingActivity settings = Robolectric.buildActivity(BluetoothSettingActivity.class).setup().get();
        ListView rows = settings.findViewById(R.id.bluetooth_devices_list_view);
        // Row 0 of the settings list holds the autostart switch, and clicking its layout turns the
        // preference on.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.list_element_checkbox_setting_layout).performClick();
        assertTrue(preferences.isBluetoothAutostartEnabled());
        rows = settings.findViewById(R.id.bluetooth_devices_list_view);
        // Row 2 is the run-in-background option.
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.list_element_checkbox_setting_layout).performClick();
        assertTrue(preferences.isBluetoothAutostartRunInBackground());

        BluetoothDevicesActivity devices = Robolectric.buildActivity(BluetoothDevicesActivity.class).setup().get();
        ListView list = devices.findViewById(R.id.bluetooth_devices_list_view);
        assertEquals(1, list.getAdapter().getCount());
        ((CompoundButton) list.getAdapter().getView(0, null, list).findViewById(R.id.list_element_bluetooth_devices_checkbox)).setChecked(true);
        // Checking the row's box stores the device address among the autostart devices.
        assertTrue(preferences.isBluetoothDeviceAdded(device.getAddress()));

        // the app is closed: its screens are gone
        AppInBackground.onDestroy();
        // Activity starts from the setups above are cleared, so the next started activity is the
        // one the connection causes.
        shadowOf(app).clearNextStartedActivities();
        broadcast(app, BluetoothDevice.ACTION_ACL_CONNECTED, device);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), started.getComponent().getClassName());
        // The extra tells the splash screen to start the app in the background.
        assertTrue(started.getBooleanExtra("extra.start.in.bg", false));
        Intent icon = null;
        // (Play services' advertising id client starts its service by action alone)
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            // Only the floating icon service is kept, and other services started in between are
            // passed over; if it started more than once, the last start wins.
            icon = new ComponentName(app, FloatingIconService.class).equals(service.getComponent()) ? service : icon;
        }
        // started by Bluetooth: the icon's service reopens the dashcam if it was recording
        assertEquals(1, icon.getIntExtra("EXTRA_COMMAND", -1));

        // The floating icon service is listed as running, the state the connection left the app
        // in, before the disconnection is broadcast.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, FloatingIconService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        shadowOf(app).clearNextStartedActivities();
        broadcast(app, BluetoothDevice.ACTION_ACL_DISCONNECTED, device);
        Intent closing = shadowOf(app).getNextStartedActivity();
        // Closing goes through the navigation activity with the close-app extra set.
        assertEquals(NavigationActivity.class.getName(), closing.getComponent().getClassName());
        assertTrue(closing.getBooleanExtra(BaseActivity.CLOSE_APP_EXTRA, false));
    }

    @Test
    public void theDeviceListFollowsTheAdapterSwitchedOff() {
        Application app = RuntimeEnvironment.getApplication();
        pairedDevice(app);
        BluetoothDevicesActivity devices = Robolectric.buildActivity(BluetoothDevicesActivity.class).setup().get();
        ListView list = devices.findViewById(R.id.bluetooth_devices_list_view);
        assertEquals(1, list.getAdapter().getCount());

        // The bonded set is emptied, then an adapter state change is sent to the app's own
        // package, so the device activity's receiver reloads the list.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.emptySet());
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // No rows remain once the looper has run that receiver.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void withoutTheOverlayPermissionTheConnectionOnlyNotifies() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothDevice device = pairedDevice(app);
        // Overlay permission is denied. Autostart and the device are set through the preferences
        // directly rather than through the settings screens.
        ShadowSettings.setCanDrawOverlays(false);
        AppPreferences.getInstance().setBluetoothAutostartEnabled(true);
        AppPreferences.getInstance().addBluetoothDevice(device.getAddress());
        // Marks the app as closed, as in the first test.
        AppInBackground.onDestroy();

        broadcast(app, BluetoothDevice.ACTION_ACL_CONNECTED, device);
        // No activity is started without the overlay permission.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 2 carries a content intent that opens the splash screen when tapped.
        assertEquals(SplashScreen.class.getName(), shadowOf(shadowOf(notifications).getNotification(2).contentIntent)
                .getSavedIntent().getComponent().getClassName());
    }
}
