/*
 * Pairs one speed-limit value with the mode its button is shown in; changeList updates the mode in
 * place.
 */
package pl.welrira.roger.ui.compounds.speedlimit;

public class SpeedLimitFabItem {
    public SpeedLimitValue value;
    public SpeedLimitFabItemMode mode;

    public SpeedLimitFabItem(SpeedLimitValue value, SpeedLimitFabItemMode mode) {
        this.value = value;
        this.mode = mode;
    }
}
