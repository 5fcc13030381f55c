/*
 * Holds a client's version, locale, audio, brand, device and identity settings, and reads or
 * writes them as a DataChunk under the wire names in the nested Keys enum. The Builder fills
 * fields one at a time, with defaults for locale, audio format, quality, variant ids and device
 * code. Builder.build throws NullPointerException unless version, locale, brand and deviceInfo are
 * set. withDeviceInfo and withVariant copy an instance into a Builder, change one field and build
 * again, so they pass the same check. Arrays and nested objects are handed over by reference
 * between Builder and instance, so both see the same objects.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Immutable client description exchanged as a DataChunk; the DataChunk constructor and toDataChunk
 * must use the same ClientConfig.Keys, so a renamed key breaks reading of previously written
 * chunks.
 */
public class ClientConfig implements DataChunk.Serializable {

    public final String version;
    public final String build;
    public final String locale;
    public final String audioFormat;
    public final String audioQuality;
    /**
     * Raw sound variant ids; getAudioVariants turns them into SoundVariant values on demand.
     */
    public final short[] audioVariantsIds;
    public final String brand;
    /**
     * Nullable: getBetaMode returns it as it is, while isBetaMode reads null as false.
     */
    public final Boolean betaMode;
    /**
     * A Builder that never calls setDeviceCode leaves this at Builder.NO_DEVICE_CODE (-1).
     */
    public final int deviceCode;
    public final DeviceInfo deviceInfo;
    /** May be null! */
    public final WP7Attributes wp7Attributes;
    /**
     * May be null; toString checks for null before wrapping the array in a list.
     */
    public final String[] emailHashes;
    public final String variant;
    /**
     * Written by toDataChunk but left out of toString.
     */
    public final String[] imsi;

    /**
     * No required-field check happens here, unlike ClientConfig.Builder.build, so any field may
     * come back null from the chunk.
     */
    public ClientConfig(DataChunk dc) {
        //deserialization
        this.version = dc.getString(ClientConfig.Keys.VERSION.getKeyString());
        this.build = dc.getString(ClientConfig.Keys.BUILD.getKeyString());
        this.locale = dc.getString(ClientConfig.Keys.LOCALE.getKeyString());
        this.audioFormat = dc.getString(ClientConfig.Keys.AUDIO_FORMAT.getKeyString());
        this.audioQuality = dc.getString(ClientConfig.Keys.AUDIO_QUALITY.getKeyString());
        // SoundVariant.getVariantIds reads the ids stored under this key, the same key toDataChunk
        // writes the raw short array to.
        this.audioVariantsIds = SoundVariant.getVariantIds(dc, ClientConfig.Keys.AUDIO_VARIANTS_IDS.getKeyString());
        this.brand = dc.getString(ClientConfig.Keys.BRAND.getKeyString());
        this.deviceCode = dc.getInt(ClientConfig.Keys.DEVICE_CODE.getKeyString());
        this.betaMode = dc.getBoolean(ClientConfig.Keys.BETA_MODE.getKeyString());
        // DEVICE_INFO is read as always present: the nested chunk goes straight into
        // DeviceInfo(DataChunk), with no null test like the one wp7 attributes get below.
        this.deviceInfo = new DeviceInfo(dc.getChunk(ClientConfig.Keys.DEVICE_INFO.getKeyString()));

        // wp7Attributes is the one nested object read as optional: when getChunk gives null, the
        // field stays null rather than holding an empty object.
        DataChunk wp7AttributesChunk = dc.getChunk(ClientConfig.Keys.WP7_ATTRIBUTES.getKeyString());
        this.wp7Attributes = wp7AttributesChunk != null ? new WP7Attributes(wp7AttributesChunk) : null;

        this.emailHashes = dc.getStringArray(ClientConfig.Keys.EMAIL_HASHES.getKeyString());
        this.variant = dc.getString(ClientConfig.Keys.VARIANT.getKeyString());
        this.imsi = dc.getStringArray(ClientConfig.Keys.IMSI.getKeyString());
    }

    /**
     * Copies the Builder's references without checks; only Builder.build checks the required
     * fields, so calling this constructor directly skips that check.
     */
    public ClientConfig(ClientConfig.Builder builder) {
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
     * Mapped from the ids again on every call; the result is not stored on the instance.
     */
    public Set<SoundVariant> getAudioVariants() {
        return SoundVariant.getVariants(this.audioVariantsIds);
    }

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
     * Null-safe: a betaMode read as null from a chunk or never set on the Builder gives false
     * here.
     */
    public boolean isBetaMode() {
        return this.betaMode != null && this.betaMode;
    }

    @Override
    public DataChunk toDataChunk() {
        // Every one of the 14 Keys is put once, with null fields passed to put as they are;
        // DeviceInfo and WP7Attributes go in as objects, not pre-built chunks.
        DataChunk dc = new DataChunk();
        //serialization
        dc.put(ClientConfig.Keys.VERSION.getKeyString(), this.version);
        dc.put(ClientConfig.Keys.BUILD.getKeyString(), this.build);
        dc.put(ClientConfig.Keys.LOCALE.getKeyString(), this.locale);
        dc.put(ClientConfig.Keys.AUDIO_FORMAT.getKeyString(), this.audioFormat);
        dc.put(ClientConfig.Keys.AUDIO_QUALITY.getKeyString(), this.audioQuality);
        dc.put(ClientConfig.Keys.AUDIO_VARIANTS_IDS.getKeyString(), this.audioVariantsIds);
        dc.put(ClientConfig.Keys.BRAND.getKeyString(), this.brand);
        dc.put(ClientConfig.Keys.DEVICE_CODE.getKeyString(), this.deviceCode);
        dc.put(ClientConfig.Keys.BETA_MODE.getKeyString(), this.betaMode);
        dc.put(ClientConfig.Keys.DEVICE_INFO.getKeyString(), this.deviceInfo);
        dc.put(ClientConfig.Keys.WP7_ATTRIBUTES.getKeyString(), this.wp7Attributes);
        dc.put(ClientConfig.Keys.EMAIL_HASHES.getKeyString(), this.emailHashes);
        dc.put(ClientConfig.Keys.VARIANT.getKeyString(), this.variant);
        dc.put(ClientConfig.Keys.IMSI.getKeyString(), this.imsi);

        return dc;
    }

    @Override
    public String toString() {
        // Variants are printed as resolved SoundVariant values, and the email array is wrapped in
        // a list so its contents print rather than the array reference.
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
     * Returns a new instance and leaves this one unchanged; throws NullPointerException if
     * deviceInfo is null or this instance lacks version, locale or brand, as one read from an
     * incomplete chunk can.
     */
    public ClientConfig withDeviceInfo(DeviceInfo deviceInfo) {
        return new ClientConfig.Builder(this).setDeviceInfo(deviceInfo).build();
    }

    /**
     * variant is not among the required fields, so null is accepted and clears it.
     */
    public ClientConfig withVariant(String variant) {
        return new ClientConfig.Builder(this).setVariant(variant).build();
    }

    /**
     * The strings are the chunk key names; changing one means chunks written earlier no longer
     * fill that field.
     */
    public enum Keys {

        VERSION("ver"), BUILD("build"), LOCALE("loc"), AUDIO_FORMAT("audio"), AUDIO_QUALITY("audio.quality"), AUDIO_VARIANTS_IDS("audio.variants.ids"), BRAND("brand"), BETA_MODE("beta"), DEVICE_CODE("dev"), DEVICE_INFO("devinfo"), WP7_ATTRIBUTES("wp7.attrs"), EMAIL_HASHES("eml.hsh"), VARIANT("variant"), IMSI("imsi");

        public final String keyString;

        Keys(String keyString) {
            this.keyString = keyString;
        }

        public String getKeyString() {
            return keyString;
        }
    }

    /**
     * Mutable, fluent assembler: each setter stores its value and returns this so calls can chain,
     * and build makes the immutable ClientConfig.
     */
    public static class Builder {

        /**
         * Sentinel default for deviceCode when no code is set.
         */
        public static final int NO_DEVICE_CODE = -1;
        /**
         * MOCK_VERSION and MOCK_BUILD are the values mock() writes into version and build.
         */
        public static final String MOCK_VERSION = "-1";
        public static final String MOCK_BUILD = "197001010000:1:-2";
        public String version;
        public String build;
        /**
         * Because locale starts non-null, build only fails on locale after an explicit
         * setLocale(null).
         */
        public String locale = "pl_PL";
        public String audioFormat = "MP3";
        public String audioQuality = "HIGH";
        public short[] audioVariantsIds = SoundVariant.NO_VARIANTS_IDS;
        public String brand;
        public Boolean betaMode;
        public int deviceCode = NO_DEVICE_CODE;
        public DeviceInfo deviceInfo;
        public WP7Attributes wp7Attributes;
        public String[] emailHashes;
        public String variant;
        public String[] imsi;

        public Builder() {
        }

        /**
         * Seeds the Builder with every field of an existing config, copying references, so an
         * array changed through the Builder also changes in the source config.
         */
        public Builder(ClientConfig clientConfig) {
            this.version = clientConfig.getVersion();
            this.build = clientConfig.getBuild();
            this.locale = clientConfig.getLocale();
            this.audioFormat = clientConfig.getAudioFormat();
            this.audioQuality = clientConfig.getAudioQuality();
            this.audioVariantsIds = clientConfig.getAudioVariantsIds();
            this.brand = clientConfig.getBrand();
            this.betaMode = clientConfig.getBetaMode();
            this.deviceCode = clientConfig.getDeviceCode();
            this.deviceInfo = clientConfig.getDeviceInfo();
            this.wp7Attributes = clientConfig.getWp7Attributes();
            this.emailHashes = clientConfig.getEmailHashes();
            this.variant = clientConfig.getVariant();
            this.imsi = clientConfig.getImsi();
        }

        public ClientConfig build() {
            // Only these four fields are required; build, audio settings, variant and the rest may
            // be null. Example: new Builder().mock("b", info).build() passes, since mock sets
            // version, brand and deviceInfo and locale has its default.
            if (this.version == null || this.locale == null || this.brand == null || this.deviceInfo == null) {
                throw new NullPointerException("Required config attributes missing!");
            }

            return new ClientConfig(this);
        }

        /**
         * Sets version and build to the MOCK constants plus the given brand and deviceInfo; fields
         * set before this call keep their values unless mock overwrites them.
         */
        public ClientConfig.Builder mock(String brand, DeviceInfo deviceInfo) {
            this.version = MOCK_VERSION;
            this.build = MOCK_BUILD;
            this.brand = brand;
            this.deviceInfo = deviceInfo;
            return this;
        }

        public ClientConfig.Builder setAudioFormat(String audioFormat) {
            this.audioFormat = audioFormat;
            return this;
        }

        public ClientConfig.Builder setAudioQuality(String audioQuality) {
            this.audioQuality = audioQuality;
            return this;
        }

        public ClientConfig.Builder setAudioVariantsIds(short[] audioVariantsIds) {
            this.audioVariantsIds = audioVariantsIds;
            return this;
        }

        public ClientConfig.Builder setBetaMode(Boolean betaMode) {
            this.betaMode = betaMode;
            return this;
        }

        public ClientConfig.Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public ClientConfig.Builder setBuild(String build) {
            this.build = build;
            return this;
        }

        public ClientConfig.Builder setDeviceCode(int deviceCode) {
            this.deviceCode = deviceCode;
            return this;
        }

        public ClientConfig.Builder setDeviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public ClientConfig.Builder setEmailHashes(String[] emailHashes) {
            this.emailHashes = emailHashes;
            return this;
        }

        public ClientConfig.Builder setImsi(String[] imsi) {
            this.imsi = imsi;
            return this;
        }

        public ClientConfig.Builder setLocale(String locale) {
            this.locale = locale;
            return this;
        }

        public ClientConfig.Builder setVariant(String variant) {
            this.variant = variant;
            return this;
        }

        public ClientConfig.Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public ClientConfig.Builder setWp7Attributes(WP7Attributes wp7Attributes) {
            this.wp7Attributes = wp7Attributes;
            return this;
        }
    }
}
