/*
 * Lists the Bluetooth devices paired with this phone. onCreate gets the default adapter and
 * finishes at once if there is none; otherwise it registers an adapter-state receiver, restores
 * bluetoothDialogShown and runs checkBluetoothState. That check asks for Bluetooth permission if
 * needed, asks once to turn Bluetooth on while it is off, and otherwise fills the list through
 * loadBondedDevices. Enable-request results and permission results both feed back into the same
 * path.
 */
package pl.welrira.roger.ui.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.ui.activities.permission.PermissionMetaData;
import pl.welrira.rysiek.R;

import unnamed.ActivityBroadcastReceiver;
import unnamed.BluetoothDevicesAdapter;

public class BluetoothDevicesActivity extends BaseActivity {

    /**
     * Bundle key under which bluetoothDialogShown survives activity recreation.
     */
    public static final String BLUETOOTH_DIALOG_SHOWN_KEY = BluetoothDevicesActivity.class.getName() + "bluetooth_dialog_shown";
    /**
     * Raw list that the adapter reads; loadBondedDevices clears and refills it on each call.
     */
    public final ArrayList devices = new ArrayList<>();
    public ListView devicesListView;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Keeps the enable-Bluetooth prompt to at most once per screen, including after recreation,
     * because it is saved and restored through the bundle.
     */
    public boolean bluetoothDialogShown = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, BluetoothDevicesActivity.class);
    }

    public final void loadBondedDevices() {
        // Permission is checked by request code; without it the helper is asked to request
        // Bluetooth permissions and the list is left unchanged.
        if (!getPermissionHelper().isGranted(PermissionMetaData.BLUETOOTH.getRequestCode())) {
            getPermissionHelper().askForBluetoothPermissions();
            return;
        }

        Set pairedDevices = bluetoothAdapter.getBondedDevices();
        L.d(BluetoothDevicesActivity.class.getName(), "=== Bluetooth bonded devices");
        devices.clear();
        Iterator deviceIterator = pairedDevices.iterator();

        while (deviceIterator.hasNext()) {
            BluetoothDevice device = (BluetoothDevice) deviceIterator.next();

            devices.add(device);
            L.d(BluetoothDevicesActivity.class.getName(), "device: %s", device.getName());
        }

        // A new adapter is set on each load rather than notifying the old one.
        devicesListView.setAdapter(new BluetoothDevicesAdapter(this, devices));
    }

    public final void checkBluetoothState() {
        if (!getPermissionHelper().isGranted(PermissionMetaData.BLUETOOTH.getRequestCode())) {
            getPermissionHelper().askForBluetoothPermissions();
            return;
        }

        // Example: Bluetooth off and prompt not yet shown leads to the enable request; if
        // Bluetooth is still off afterwards, the flag is true, so the next check goes straight to
        // loading bonded devices.
        if (!bluetoothAdapter.isEnabled() && !bluetoothDialogShown) {
            L.d(BluetoothDevicesActivity.class.getName(), "Showing dialog with bluetooth");
            bluetoothDialogShown = true;

            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 1 is matched by onActivityResult below.
            int BLUETOOTH_INTENT_DIALOG_REQUEST = 1;
            startActivityForResult(enableIntent, BLUETOOTH_INTENT_DIALOG_REQUEST);
        }
        else {
            loadBondedDevices();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the enable-Bluetooth request.
        if (requestCode == 1) {
            // On RESULT_OK the list loads; on RESULT_CANCELED a short Snackbar is shown; other
            // result codes are ignored.
            if (resultCode == RESULT_OK) {
                loadBondedDevices();
            } else if (resultCode == RESULT_CANCELED) {
                Snackbar.make(devicesListView, "Bluetooth nie został uruchomiony.", Snackbar.LENGTH_SHORT).show();
            }
        }
        else {
            // All other request codes go to BaseActivity, where the permission helper gets the
            // first chance to handle them.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bluetooth_devices);
        AnalyticsTracking.getInstance().sendScreenEvent(AnalyticsTracking.compilePath("activity_settings_bluetooth_add_device"));

        devicesListView = findViewById(R.id.bluetooth_devices_list_view);
        devicesListView.setEmptyView(findViewById(R.id.bluetooth_devices_empty_list_textview));

        // getDefaultAdapter returns null on hardware without Bluetooth, which is handled just
        // below.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter == null) {
            Snackbar.make(devicesListView, "Urzadzenie nie wspiera bluetooth.", Snackbar.LENGTH_SHORT).show();
            // The screen finishes with the same transition as going back.
            finish();
            overridePendingTransition(R.anim.enter, R.anim.leave);
        }
        else {
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(new ActivityBroadcastReceiver(this), filter, RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(new ActivityBroadcastReceiver(this), filter);
            }
            // Restores the prompt flag before checkBluetoothState runs, so a rotation does not
            // show the enable prompt again.
            if (savedInstanceState != null) {
                bluetoothDialogShown = savedInstanceState.getBoolean(BLUETOOTH_DIALOG_SHOWN_KEY);
            }
            L.d(BluetoothDevicesActivity.class.getName(), "onCreate bluetoothDialogShown: %s", bluetoothDialogShown);
            checkBluetoothState();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after every permission result, not only Bluetooth ones; if Bluetooth permission is
        // still missing, the check asks for it again.
        checkBluetoothState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is written before super so it is part of the saved bundle.
        outState.putBoolean(BLUETOOTH_DIALOG_SHOWN_KEY, bluetoothDialogShown);
        L.d(BluetoothDevicesActivity.class.getName(), "onSaveInstanceState bluetoothDialogShown: %s", bluetoothDialogShown);
        super.onSaveInstanceState(outState);
    }
}
