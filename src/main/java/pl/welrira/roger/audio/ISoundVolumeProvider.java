/*
 * Supplies a volume level, which applyVolume reads, and a silent flag.
 */
package pl.welrira.roger.audio;

public interface ISoundVolumeProvider {
    float getVolumeLevel();

    boolean isSilent();
}
