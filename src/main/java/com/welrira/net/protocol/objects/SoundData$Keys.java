package com.welrira.net.protocol.objects;

public enum SoundData$Keys {
    SOUND_FILES,
    SOUND_FILES_VARIANTS;

    public final String keyString;

    private SoundData$Keys() {
        // Derives the wire key from the constant name, e.g. SOUND_FILES_VARIANTS becomes
        // "sound.files.variants".
        this.keyString = this.name().toLowerCase().replace("_", ".");
    }

    public String getKeyString() {
        return this.keyString;
    }
}
