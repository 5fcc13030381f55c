package com.welrira.net.protocol.objects;

/**
 * Short wire names for ClientConfig fields; changing a string changes the serialized format.
 */
public enum ClientConfig$Keys {

    VERSION("ver"), BUILD("build"), LOCALE("loc"), AUDIO_FORMAT("audio"), AUDIO_QUALITY("audio.quality"), AUDIO_VARIANTS_IDS("audio.variants.ids"), BRAND("brand"), BETA_MODE("beta"), DEVICE_CODE("dev"), DEVICE_INFO("devinfo"), WP7_ATTRIBUTES("wp7.attrs"), EMAIL_HASHES("eml.hsh"), VARIANT("variant"), IMSI("imsi");

    public final String keyString;

    ClientConfig$Keys(String keyString) {
        this.keyString = keyString;
    }

    public String getKeyString() {
        return keyString;
    }
}
