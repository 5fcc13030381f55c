/*
 * Describes the device: screen size, identifiers, vendor, model, platform and firmware, plus four
 * optional values (free and total memory, a mock-locations flag and neAndroidId). It is read from
 * or written to a DataChunk under short keys. The four optional values are written only when
 * non-null, so chunks without them still read back with those fields null.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class DeviceInfo implements DataChunk.Serializable {

    /**
     * Primitive int, so it always has a value, unlike the boxed optional fields below.
     */
    public final int screenWidth;
    public final int screenHeight;
    public final String imei;
    public final String udid;
    public final String vendorName;
    public final String modelName;
    public final String platform;
    public final String firmware;
    /**
     * mockLocations, freeMemory, totalMemory and neAndroidId are nullable and left out of the
     * chunk when null.
     */
    public final Boolean mockLocations;
    public final Long freeMemory;
    public final Long totalMemory;
    public final String neAndroidId;

    public DeviceInfo(int screenWidth, int screenHeight, String imei, String udid, String vendorName, String modelName, String platform, String firmware) {
        // The eight-argument form sets all four optional values to null.
        this(screenWidth, screenHeight, null, null, imei, udid, vendorName, modelName, platform, firmware, null, null);
    }

    /**
     * The parameter order differs from the field order: freeMemory and totalMemory come third and
     * fourth, and mockLocations and neAndroidId come last.
     */
    public DeviceInfo(int screenWidth, int screenHeight, Long freeMemory, Long totalMemory, String imei, String udid, String vendorName, String modelName, String platform, String firmware, Boolean mockLocations, String neAndroidId) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.imei = imei;
        this.udid = udid;
        this.vendorName = vendorName;
        this.modelName = modelName;
        this.platform = platform;
        this.firmware = firmware;
        this.mockLocations = mockLocations;
        this.freeMemory = freeMemory;
        this.totalMemory = totalMemory;
        this.neAndroidId = neAndroidId;
    }

    /**
     * Reads the same keys toDataChunk writes; a key omitted because its value was null comes back
     * as whatever the DataChunk getter gives for a missing key.
     */
    public DeviceInfo(DataChunk dc) {
        this.screenWidth = dc.getInt("scrw");
        this.screenHeight = dc.getInt("scrh");
        this.imei = dc.getString("imei");
        this.udid = dc.getString("udid");
        this.vendorName = dc.getString("vendor");
        this.modelName = dc.getString("model");
        this.platform = dc.getString("platform");
        this.firmware = dc.getString("firmware");
        this.mockLocations = dc.getBoolean("mock.locations");
        this.freeMemory = dc.getLong("mem.free");
        this.totalMemory = dc.getLong("mem.total");
        this.neAndroidId = dc.getString("ne.android.id");
    }

    public String getFirmware() {
        return firmware;
    }

    public Long getFreeMemory() {
        return freeMemory;
    }

    public String getImei() {
        return imei;
    }

    public Boolean getMockLocations() {
        return mockLocations;
    }

    public String getModelName() {
        return modelName;
    }

    public String getNeAndroidId() {
        return neAndroidId;
    }

    public String getPlatform() {
        return platform;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public Long getTotalMemory() {
        return totalMemory;
    }

    public String getUdid() {
        return udid;
    }

    public String getVendorName() {
        return vendorName;
    }

    @Override
    public DataChunk toDataChunk() {
        final DataChunk dc = new DataChunk();
        // The eight core fields are always put, with null strings passed on as they are.
        dc.put("scrw", this.screenWidth);
        dc.put("scrh", this.screenHeight);
        dc.put("imei", this.imei);
        dc.put("udid", this.udid);
        dc.put("vendor", this.vendorName);
        dc.put("model", this.modelName);
        dc.put("platform", this.platform);
        dc.put("firmware", this.firmware);
        // Each optional value is unboxed before put and written only when non-null.
        if (this.mockLocations != null) {
            dc.put("mock.locations", this.mockLocations.booleanValue());
        }
        if (this.freeMemory != null) {
            dc.put("mem.free", this.freeMemory.longValue());
        }
        if (this.totalMemory != null) {
            dc.put("mem.total", this.totalMemory.longValue());
        }
        if (this.neAndroidId != null) {
            dc.put("ne.android.id", this.neAndroidId);
        }
        return dc;
    }

    @Override
    public String toString() {
        // imei and the memory figures are not printed.
        return new StringBuffer("DeviceInfo [screenWidth=").append(this.screenWidth)
                .append(", screenHeight=")
                .append(this.screenHeight)
                .append(", UDID=")
                .append(this.udid)
                .append(", vendorName=")
                .append(this.vendorName)
                .append(", modelName=")
                .append(this.modelName)
                .append(", platform=")
                .append(this.platform)
                .append(", firmware=")
                .append(this.firmware)
                .append(", mockLocations=")
                .append(this.mockLocations)
                .append(", neAndroidId=")
                .append(this.neAndroidId)
                .append("]")
                .toString();
    }
}
