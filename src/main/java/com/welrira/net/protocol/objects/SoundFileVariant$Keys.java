package com.welrira.net.protocol.objects;

public enum SoundFileVariant$Keys {
    VARIANT_ID;

    public final String keyString;

    private SoundFileVariant$Keys() {
        // The key is the lowercased constant name, here "variant_id"; underscores are kept, unlike
        // SoundData$Keys.
        this.keyString = this.name().toLowerCase();
    }

    public String getKeyString() {
        return this.keyString;
    }
}
