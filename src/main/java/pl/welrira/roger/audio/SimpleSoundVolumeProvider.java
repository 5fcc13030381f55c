/*
 * Keeps volume and silence in plain mutable fields, starting at full volume 1.0 and not silent;
 * the setters store whatever value they are given without checking it.
 */
package pl.welrira.roger.audio;

public class SimpleSoundVolumeProvider implements ISoundVolumeProvider {
    public float volumeLevel = 1.0f;
    public boolean silent = false;

    @Override
    public float getVolumeLevel() {
        return volumeLevel;
    }

    @Override
    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setVolumeLevel(float volumeLevel) {
        this.volumeLevel = volumeLevel;
    }
}
