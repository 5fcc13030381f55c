/*
 * Reports base configuration: a Wi-Fi disconnection prompt flag and driving style settings, each
 * stored only when the constructor gets a non-null value.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.DrivingStyleSettings;

public class GetBaseConfigResponse extends DataPacket {

    public GetBaseConfigResponse(Boolean isWifiDisconnectionPromptEnabled, DrivingStyleSettings drivingStyleSettings) {
        this();
        DataChunk storage = storage();
        if (isWifiDisconnectionPromptEnabled != null) {
            storage.put("wifi.disconnection.prompt.enabled", isWifiDisconnectionPromptEnabled);
        }
        if (drivingStyleSettings != null) {
            storage.put("driving.style.settings", drivingStyleSettings);
        }
    }

    public GetBaseConfigResponse() {
        super(131173);
    }

    /**
     * Reads the chunk under "driving.style.settings" and hands it, possibly null, to
     * DrivingStyleSettings.unwrap.
     */
    public DrivingStyleSettings getDrivingStyleSettings() {
        DataChunk storage = storage().getChunk("driving.style.settings");
        return DrivingStyleSettings.unwrap(storage);
    }

    public boolean isWifiDisconnectionEnabled() {
        final Boolean state = storage().getBoolean("wifi.disconnection.prompt.enabled");
        // A missing flag counts as enabled: null or TRUE gives true, and only a stored FALSE gives
        // false.
        return state == null || state;
    }
}
