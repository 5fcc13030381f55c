/*
 * Lists the supported sound formats and derives names from the constant, e.g. MP3 gives "beep.mp3"
 * and "MP3_SNDS".
 */
package pl.welrira.roger.audio;

public enum AudioFormat {
    AMR,
    WAV,
    MP3;

    public String getFileName(String base) {
        return base + "." + name().toLowerCase();
    }

    public String getSoundResourcesName() {
        return name() + "_SNDS";
    }
}
