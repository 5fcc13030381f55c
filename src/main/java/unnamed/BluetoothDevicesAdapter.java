/*
 * List adapter over the paired Bluetooth devices, where each row is a label and a checkbox that
 * reads from and writes straight to AppPreferences, keyed by device address. Rows are recycled, so
 * every bind clears the old checkbox listener, sets the stored state, then attaches a listener for
 * this row's address.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.ui.activities.BluetoothDevicesActivity;
import pl.welrira.rysiek.R;

/**
 * The paired devices, each with a box: a ticked device starts the app when it connects (stored by its address).
 */
public final class BluetoothDevicesAdapter extends BaseAdapter {
    public final BluetoothDevicesActivity activity;
    /**
     * A raw list; getItem casts each element to BluetoothDevice, so an element of any other type
     * fails there.
     */
    public final List devices;
    public final AppPreferences preferences = AppPreferences.getInstance();

    public BluetoothDevicesAdapter(BluetoothDevicesActivity activity, List devices) {
        this.activity = activity;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public BluetoothDevice getItem(int position) {
        return (BluetoothDevice) devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place and changes when the
        // list changes.
        return position;
    }

    @Override
    @SuppressLint("MissingPermission")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.list_element_bluetooth_devices, parent, false);
        final BluetoothDevice device = getItem(position);
        TextView label = view.findViewById(R.id.list_element_bluetooth_devices_label);
        CompoundButton checkBox = view.findViewById(R.id.list_element_bluetooth_devices_checkbox);
        label.setText(device.getName() != null ? device.getName() : device.getAddress());
        // Clearing the listener first matters: on a recycled row, setChecked would otherwise fire
        // the previous row's listener and add or remove the wrong address.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(preferences.isBluetoothDeviceAdded(device.getAddress()));
        checkBox.setOnCheckedChangeListener(new DeviceCheckListener(preferences, device.getAddress()));
        return view;
    }

    /** Adds or removes one device's address. */
    public static final class DeviceCheckListener implements CompoundButton.OnCheckedChangeListener {
        public final AppPreferences preferences;
        public final String address;

        public DeviceCheckListener(AppPreferences preferences, String address) {
            this.preferences = preferences;
            this.address = address;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Each change is written at once, keyed by the address captured when the row was
            // bound.
            if (isChecked) {
                preferences.addBluetoothDevice(address);
            } else {
                preferences.removeBluetoothDevice(address);
            }
        }
    }
}
