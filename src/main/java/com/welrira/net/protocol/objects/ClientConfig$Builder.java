package com.welrira.net.protocol.objects;

/**
 * Mutable builder for ClientConfig; locale, audio format, audio quality, variant ids and device
 * code have defaults, while version, brand and device info must be set before build.
 */
public class ClientConfig$Builder {

    public static final int NO_DEVICE_CODE = -1;
    public static final String MOCK_VERSION = "-1";
    /**
     * Fixed build string used only by mock.
     */
    public static final String MOCK_BUILD = "197001010000:1:-2";
    public String version;
    public String build;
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

    public ClientConfig$Builder() {
    }

    /**
     * Seeds every field from an existing config so one field can be changed and the rest kept.
     */
    public ClientConfig$Builder(ClientConfig clientConfig) {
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

    /**
     * Fails when version, locale, brand or device info is null; build, beta mode and the other
     * fields may stay null.
     */
    public ClientConfig build() {
        if (this.version == null || this.locale == null || this.brand == null || this.deviceInfo == null) {
            throw new NullPointerException("Required config attributes missing!");
        }

        return new ClientConfig(this);
    }

    /**
     * Fills the required fields with fixed mock values so build succeeds without real version
     * data.
     */
    public ClientConfig$Builder mock(String brand, DeviceInfo deviceInfo) {
        this.version = MOCK_VERSION;
        this.build = MOCK_BUILD;
        this.brand = brand;
        this.deviceInfo = deviceInfo;
        return this;
    }

    public ClientConfig$Builder setAudioFormat(String audioFormat) {
        this.audioFormat = audioFormat;
        return this;
    }

    public ClientConfig$Builder setAudioQuality(String audioQuality) {
        this.audioQuality = audioQuality;
        return this;
    }

    public ClientConfig$Builder setAudioVariantsIds(short[] audioVariantsIds) {
        this.audioVariantsIds = audioVariantsIds;
        return this;
    }

    public ClientConfig$Builder setBetaMode(Boolean betaMode) {
        this.betaMode = betaMode;
        return this;
    }

    public ClientConfig$Builder setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public ClientConfig$Builder setBuild(String build) {
        this.build = build;
        return this;
    }

    public ClientConfig$Builder setDeviceCode(int deviceCode) {
        this.deviceCode = deviceCode;
        return this;
    }

    public ClientConfig$Builder setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public ClientConfig$Builder setEmailHashes(String[] emailHashes) {
        this.emailHashes = emailHashes;
        return this;
    }

    public ClientConfig$Builder setImsi(String[] imsi) {
        this.imsi = imsi;
        return this;
    }

    public ClientConfig$Builder setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    public ClientConfig$Builder setVariant(String variant) {
        this.variant = variant;
        return this;
    }

    public ClientConfig$Builder setVersion(String version) {
        this.version = version;
        return this;
    }

    public ClientConfig$Builder setWp7Attributes(WP7Attributes wp7Attributes) {
        this.wp7Attributes = wp7Attributes;
        return this;
    }
}
