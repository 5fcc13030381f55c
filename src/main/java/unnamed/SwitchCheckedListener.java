/*
 * One listener class serves three switches, chosen by kind, and every kind writes isChecked to its
 * preference at once. Any kind other than 0 and 1 goes to the interval toggle.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.utils.debug.StatsConfigFragment;

/**
 * The toggles of the stats debug screen: kind 0 all badges, 1 mock points, 2 the mock
 * level-status interval. The last two also show or hide their value field.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final StatsConfigFragment fragment;
    public final int kind;

    public SwitchCheckedListener(StatsConfigFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // INVISIBLE rather than GONE, so a hidden value field keeps its space and the layout does
        // not shift. Kind 0 computes this value but has no field to apply it to.
        int visibility = isChecked ? View.VISIBLE : View.INVISIBLE;
        switch (kind) {
            case 0:
                AppPreferences.getInstance().setPrefEnableAllBadges(isChecked);
                break;
            case 1:
                AppPreferences.getInstance().setPrefEnableMockPoints(isChecked);
                fragment.mockPointsEditText.setVisibility(visibility);
                break;
            default:
                AppPreferences.getInstance().setPrefEnableMockLevelStatusInterval(isChecked);
                fragment.levelStatusIntervalEditText.setVisibility(visibility);
                break;
        }
    }
}
