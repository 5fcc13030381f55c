package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk$Serializable;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Immutable client description exchanged as a DataChunk; the DataChunk constructor and toDataChunk
 * must use the same ClientConfig$Keys, so a renamed key breaks reading of previously written
 * chunks.
 */
public class ClientConfig implements DataChunk$Serializable {

    public final String version;
    public final String build;
    public final String locale;
    public final String audioFormat;
    public final String audioQuality;
    public final short[] audioVariantsIds;
    public final String brand;
    public final Boolean betaMode;
    public final int deviceCode;
    public final DeviceInfo deviceInfo;
    /** May be null! */
    public final WP7Attributes wp7Attributes;
    public final String[] emailHashes;
    public final String variant;
    public final String[] imsi;

    /**
     * No required-field check happens here, unlike ClientConfig$Builder.build, so any field may
     * come back null from the chunk.
     */
    public ClientConfig(DataChunk dc) {
        //deserialization
        this.version = dc.getString(ClientConfig$Keys.VERSION.getKeyString());
        this.build = dc.getString(ClientConfig$Keys.BUILD.getKeyString());
        this.locale = dc.getString(ClientConfig$Keys.LOCALE.getKeyString());
        this.audioFormat = dc.getString(ClientConfig$Keys.AUDIO_FORMAT.getKeyString());
        this.audioQuality = dc.getString(ClientConfig$Keys.AUDIO_QUALITY.getKeyString());
        this.audioVariantsIds = SoundVariant.getVariantIds(dc, ClientConfig$Keys.AUDIO_VARIANTS_IDS.getKeyString());
        this.brand = dc.getString(ClientConfig$Keys.BRAND.getKeyString());
        this.deviceCode = dc.getInt(ClientConfig$Keys.DEVICE_CODE.getKeyString());
        this.betaMode = dc.getBoolean(ClientConfig$Keys.BETA_MODE.getKeyString());
        // The device info chunk is passed on without a null check, unlike the wp7 attributes
        // below.
        this.deviceInfo = new DeviceInfo(dc.getChunk(ClientConfig$Keys.DEVICE_INFO.getKeyString()));

        DataChunk wp7AttributesChunk = dc.getChunk(ClientConfig$Keys.WP7_ATTRIBUTES.getKeyString());
        // An absent wp7 chunk leaves the field null rather than building an empty object.
        this.wp7Attributes = wp7AttributesChunk != null ? new WP7Attributes(wp7AttributesChunk) : null;

        this.emailHashes = dc.getStringArray(ClientConfig$Keys.EMAIL_HASHES.getKeyString());
        this.variant = dc.getString(ClientConfig$Keys.VARIANT.getKeyString());
        this.imsi = dc.getStringArray(ClientConfig$Keys.IMSI.getKeyString());
    }

    /**
     * Arrays and DeviceInfo are shared with the builder, not copied, so later changes to a
     * builder's arrays show up here.
     */
    public ClientConfig(ClientConfig$Builder builder) {
        this.version = builder.version;
        this.build = builder.build;
        this.locale = builder.locale;
        this.audioFormat = builder.audioFormat;
        this.audioQuality = builder.audioQuality;
        this.audioVariantsIds = builder.audioVariantsIds;
        this.brand = builder.brand;
        this.betaMode = builder.betaMode;
        this.deviceCode = builder.deviceCode;
        this.deviceInfo = builder.deviceInfo;
        this.wp7Attributes = builder.wp7Attributes;
        this.emailHashes = builder.emailHashes;
        this.variant = builder.variant;
        this.imsi = builder.imsi;

    }

    public String getAudioFormat() {
        return audioFormat;
    }

    public String getAudioQuality() {
        return audioQuality;
    }

    /**
     * Derived on each call from the stored ids; nothing is cached.
     */
    public Set<SoundVariant> getAudioVariants() {
        return SoundVariant.getVariants(this.audioVariantsIds);
    }

    /**
     * Returns the internal array, so callers can change this instance's contents.
     */
    public short[] getAudioVariantsIds() {
        return audioVariantsIds;
    }

    public Boolean getBetaMode() {
        return betaMode;
    }

    public String getBrand() {
        return brand;
    }

    public String getBuild() {
        return build;
    }

    public int getDeviceCode() {
        return deviceCode;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String[] getEmailHashes() {
        return emailHashes;
    }

    public String[] getImsi() {
        return imsi;
    }

    public String getLocale() {
        return locale;
    }

    public String getVariant() {
        return variant;
    }

    public String getVersion() {
        return version;
    }

    public WP7Attributes getWp7Attributes() {
        return wp7Attributes;
    }

    /**
     * Treats an absent beta flag as false, where getBetaMode returns the raw possibly-null value.
     */
    public boolean isBetaMode() {
        return this.betaMode != null && this.betaMode;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dc = new DataChunk();
        //serialization
        dc.put(ClientConfig$Keys.VERSION.getKeyString(), this.version);
        dc.put(ClientConfig$Keys.BUILD.getKeyString(), this.build);
        dc.put(ClientConfig$Keys.LOCALE.getKeyString(), this.locale);
        dc.put(ClientConfig$Keys.AUDIO_FORMAT.getKeyString(), this.audioFormat);
        dc.put(ClientConfig$Keys.AUDIO_QUALITY.getKeyString(), this.audioQuality);
        dc.put(ClientConfig$Keys.AUDIO_VARIANTS_IDS.getKeyString(), this.audioVariantsIds);
        dc.put(ClientConfig$Keys.BRAND.getKeyString(), this.brand);
        dc.put(ClientConfig$Keys.DEVICE_CODE.getKeyString(), this.deviceCode);
        dc.put(ClientConfig$Keys.BETA_MODE.getKeyString(), this.betaMode);
        dc.put(ClientConfig$Keys.DEVICE_INFO.getKeyString(), this.deviceInfo);
        // Written even when null; the DataChunk constructor reads an absent chunk back as null.
        dc.put(ClientConfig$Keys.WP7_ATTRIBUTES.getKeyString(), this.wp7Attributes);
        dc.put(ClientConfig$Keys.EMAIL_HASHES.getKeyString(), this.emailHashes);
        dc.put(ClientConfig$Keys.VARIANT.getKeyString(), this.variant);
        dc.put(ClientConfig$Keys.IMSI.getKeyString(), this.imsi);

        return dc;
    }

    /**
     * Email hashes are listed through Arrays.asList so their contents print instead of an array
     * identity; imsi is left out.
     */
    @Override
    public String toString() {
        final Set<SoundVariant> audioVariants = this.getAudioVariants();
        final List<String> email = this.emailHashes != null ? Arrays.asList(this.emailHashes) : null;
        return "ClientConfig [version=" + this.version
                + ", build=" + this.build
                + ", locale=" + this.locale
                + ", audio=" + this.audioFormat
                + ", audioQuality=" + this.audioQuality
                + ", audioVariants=" + audioVariants
                + ", brand=" + this.brand
                + ", betaMode=" + this.betaMode
                + ", deviceCode=" + this.deviceCode
                + ", deviceInfo=" + this.deviceInfo
                + ", wp7Attributes=" + this.wp7Attributes
                + ", email#=" + email
                + ", variant=" + this.variant + "]";
    }

    /**
     * Copies every field through the builder, so the result must still pass the builder's
     * required-field check.
     */
    public ClientConfig withDeviceInfo(DeviceInfo deviceInfo) {
        return new ClientConfig$Builder(this).setDeviceInfo(deviceInfo).build();
    }

    public ClientConfig withVariant(String variant) {
        return new ClientConfig$Builder(this).setVariant(variant).build();
    }
}
