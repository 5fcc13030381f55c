/*
 * One listener serves several screens: the int type picks a branch inside each callback, and
 * activity is cast to the screen that branch expects, so the caller must pair each type with that
 * screen. On user stats success, type 0 computes the user's level from the points and opens the
 * badge screen when it differs from the saved level; other types pass the response to the profile
 * screen, and on failures reset its badge. As a seek bar listener it maps positions to values and,
 * when a drag ends, stores a speed-limit trigger and resets the bar's range. It also records soft
 * keyboard visibility.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBUserStatsResponse;
import com.welrira.net.protocol.response.cb.Level;

import java.util.ArrayList;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.handlers.UserStatsResponseHandler;
import pl.welrira.roger.services.BackgroundNavigationService;
import pl.welrira.roger.ui.activities.BadgeDetailsActivity;
import pl.welrira.roger.ui.activities.BaseActivity;
import pl.welrira.roger.ui.activities.DirectorySelectorActivity;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.activities.ProfileActivity;
import pl.welrira.roger.ui.activities.SettingsSoundsActivity;
import pl.welrira.roger.ui.compounds.LinearLayoutKeyboardDetecting;
import pl.welrira.roger.ui.compounds.SeekBarCompound;
import pl.welrira.roger.ui.views.DiscreteSeekBar;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.rysiek.R;

/**
 * type is fixed at construction: 0 takes the first case of each switch, any other value the
 * default branch.
 */
public final class StatsSeekBarListener implements UserStatsResponseHandler.ResponseListener,
        SeekBarCompound.SeekBarCompoundListener, LinearLayoutKeyboardDetecting.KeyboardListener {

    /**
     * Cast per callback to NavigationActivity, ProfileActivity, SettingsSoundsActivity or
     * DirectorySelectorActivity.
     */
    public final BaseActivity activity;
    public final int type;

    public StatsSeekBarListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onUserStatsSuccess(CBUserStatsResponse response) {
        // Type 0 runs the level check directly in this call; other types post work to the profile
        // screen's UI thread.
        switch (type) {
            case 0:
                L.d("pl.welrira.roger.ui.activities.NavigationActivity", "OnUserStatsSuccess");
                ArrayList<Level> levels = new ArrayList<>();
                long totalPoints = response.getTotalPoints();
                // Mock points, when enabled, replace the server total for the level search and for
                // the extras sent below.
                if (AppPreferences.getInstance().getPrefEnableMockPoints()) {
                    totalPoints = AppPreferences.getInstance().getPrefMockPoints();
                }
                levels.clear();
                levels.addAll(response.getLevelList());

                // first level whose upper bound is not yet reached
                String userLevel = response.getUserLevel();
                for (Level level : response.getLevelList()) {
                    // Levels are scanned in list order and a null maxPoints matches any total;
                    // e.g. with bounds 100, 500, null and 300 points, the second level wins. If
                    // none matches, the server's userLevel is kept.
                    if (level.getMaxPoints() == null || totalPoints < level.getMaxPoints()) {
                        userLevel = level.getName();
                        break;
                    }
                }

                // Stays 0 when userLevel names no level in the list, so the first level is used;
                // an empty list makes the get below throw IndexOutOfBoundsException.
                int levelIndex = 0;
                for (int i = 0; i < levels.size(); i++) {
                    if (userLevel.equals(levels.get(i).getName())) {
                        levelIndex = i;
                        break;
                    }
                }

                Level currentLevel = levels.get(levelIndex);
                String savedUserLevel = AppPreferences.getInstance().getUserLevel();
                L.d("background", String.format("savedUserLevel: %s", savedUserLevel));
                L.d("background", String.format("currenUserLevel: %s", currentLevel.getName()));
                L.d("background", String.format("defaultUserLevel: %s", "UNSET"));
                // Opens the badge screen when no level has been saved yet (the UNSET marker) or
                // the computed level differs from the saved one.
                if (savedUserLevel.equals("UNSET") || !currentLevel.getName().equals(savedUserLevel)) {
                    // Type 0 requires a NavigationActivity; it serves only as the context for the
                    // intent and the animation.
                    Context context = (NavigationActivity) activity;
                    Intent intent = new Intent(context, BadgeDetailsActivity.class);
                    intent.putExtra("levelIconId", currentLevel.getIconId());
                    intent.putExtra("levelName", currentLevel.getName());
                    intent.putExtra("levelIconStore", currentLevel.getIconStore());
                    // Point extras are added only for a positive total, and then levelMaxPoints is
                    // sent as 0.
                    if (totalPoints > 0L) {
                        intent.putExtra("levelMaxPoints", 0);
                        intent.putExtra("currentPoints", totalPoints);
                    }
                    intent.putExtra("fromLevelNotification", false);
                    intent.putExtra("saveUserLevel", true);
                    // NEW_TASK is required because the activity is started from the application
                    // context, which is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle options = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in,
                            R.anim.slide_out).toBundle();
                    ContextCompat.startActivity(context.getApplicationContext(), intent, options);
                }
                // Marked whether or not the badge screen opened, so one successful response
                // completes the start-up level check.
                BackgroundNavigationService.setIsUserLevelCheckedOnStart(true);
                break;
            default:
                // Hands AdSoundCallback the value 10, this listener and the response on the
                // profile screen's UI thread; any exception, including a failed cast, is
                // swallowed.
                try {
                    ((ProfileActivity) activity).runOnUiThread(new AdSoundCallback(10, this, response));
                } catch (Exception ignore) {
                }
                break;
        }
    }

    @Override
    public void onUserStatsError(ErrorResponse response) {
        // Type 0 ignores stats errors; other types reset the profile badge.
        if (type != 0) {
            ProfileActivity.resetBadge((ProfileActivity) activity);
        }
    }

    @Override
    public void onUserStatsServersUnavailable() {
        switch (type) {
            // Posts ShowStatsRunnable with 0 here and with 1 on connection loss, which is the only
            // thing telling the two failures apart.
            case 0:
                ((NavigationActivity) activity).runOnUiThread(new ShowStatsRunnable(this, 0));
                break;
            default:
                ProfileActivity.resetBadge((ProfileActivity) activity);
                break;
        }
    }

    @Override
    public void onUserStatsConnectionLost() {
        switch (type) {
            case 0:
                ((NavigationActivity) activity).runOnUiThread(new ShowStatsRunnable(this, 1));
                break;
            default:
                ProfileActivity.resetBadge((ProfileActivity) activity);
                break;
        }
    }

    /**
     * Maps progress p to 0 when negative, 1 when zero and p*10 when positive, e.g. 3 gives 30. The
     * switch has only a default branch, so type does not matter here.
     */
    @Override
    public int transform(DiscreteSeekBar seekBar) {
        int value;

        switch (type) {
            default:
                if (seekBar.getProgress() < 0) {
                    // "off" position
                    value = 0;
                } else {
                    if (seekBar.getProgress() == 0) {
                        value = 1;
                    } else {
                        value = seekBar.getProgress() < 0 ? seekBar.getProgress() * 10 * (-1) : seekBar.getProgress()*10;
                    }
                }
                return value;
        }
    }

    /**
     * Nothing happens while dragging; label and colours change only when a drag starts or ends.
     */
    @Override
    public void onProgressChanged(SeekBarCompound seekCompound) {
    }

    @Override
    public void onStartTrackingTouch(SeekBarCompound compound) {
        // Both branches are the same: the km/h label and the theme's seekbar_progress_color on
        // thumb and scrubber, replacing the disabled colour the OFF position sets on release.
        switch (type) {
            case 0:
                SettingsSoundsActivity settingsActivity = (SettingsSoundsActivity) activity;
                compound.setLabel(settingsActivity.getResources().getString(R.string.compound_seekbar_kmh));

                compound.getSeekBar().setThumbColor(settingsActivity.getResources()
                            .getColor(ThemeUtils.getThemeResource(settingsActivity.getTheme(), R.attr.seekbar_progress_color)),
                            settingsActivity.getResources().getColor(ThemeUtils.getThemeResource(settingsActivity.getTheme(), R.attr.seekbar_progress_color)));

                compound.getSeekBar().setScrubberColor(settingsActivity.getResources()
                            .getColor(ThemeUtils.getThemeResource(settingsActivity.getTheme(), R.attr.seekbar_progress_color)));
                break;
            default:
                settingsActivity = (SettingsSoundsActivity) activity;
                compound.setLabel(settingsActivity.getResources().getString(R.string.compound_seekbar_kmh));

                compound.getSeekBar().setThumbColor(settingsActivity.getResources()
                                        .getColor(ThemeUtils.getThemeResource(settingsActivity.getTheme(), R.attr.seekbar_progress_color)),
                                settingsActivity.getResources().getColor(ThemeUtils.getThemeResource(settingsActivity.getTheme(), R.attr.seekbar_progress_color)));

                compound.getSeekBar().setScrubberColor(settingsActivity.getResources()
                                        .getColor(ThemeUtils.getThemeResource(settingsActivity.getTheme(), R.attr.seekbar_progress_color)));
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBarCompound compound) {
        SettingsSoundsActivity settingsActivity;

        // Type 0 stores the speed-limit ping trigger, other types the slow-down trigger; the steps
        // otherwise match, except that type 0 sets min before max.
        switch (type) {
            case 0:
                // A negative position means OFF: disabled colours, a stored value of -1, and the
                // bar reset to the range -1 to 5 with its thumb back at -1.
                if (compound.getSeekBar().getProgress() < 0) {
                    // OFF
                    settingsActivity = (SettingsSoundsActivity) activity;
                    compound.getSeekBar()
                            .setThumbColor(settingsActivity.getResources().getColor(ThemeUtils.getThemeResource(settingsActivity.getTheme(), R.attr.seekbar_progress_disabled_color)),
                                    settingsActivity.getResources().getColor(ThemeUtils.getThemeResource(settingsActivity.getTheme(), R.attr.seekbar_progress_disabled_color)));
                    compound.getSeekBar().setScrubberColor(settingsActivity.getResources().getColor(ThemeUtils.getThemeResource(settingsActivity.getTheme(), R.attr.seekbar_progress_disabled_color)));
                    AppPreferences.getInstance().setSpeedLimitPingTriggerValue(-1);
                    // The thumb is parked at 1 while min and max are set, and only then moved to
                    // its final position, so that position is applied against the new bounds.
                    compound.getSeekBar().setProgress(1);
                    compound.getSeekBar().setMin(-1);
                    compound.getSeekBar().setMax(5);
                    compound.getSeekBar().setProgress(-1);
                } else {
                    if (compound.getSeekBar().getProgress() == 0) {
                        // Position 0 stores 0 and keeps the thumb at 0 with max 5.
                        AppPreferences.getInstance().setSpeedLimitPingTriggerValue(0);
                        compound.getSeekBar().setProgress(1);
                        compound.getSeekBar().setMax(5);
                        compound.getSeekBar().setProgress(0);
                    } else {
                        // A positive position p is stored as p*10, e.g. 4 stores 40, matching
                        // transform; the thumb is parked at 0, max reset to 5, then p restored.
                        int savePos = compound.getSeekBar().getProgress();
                        AppPreferences.getInstance().setSpeedLimitPingTriggerValue(savePos * 10);
                        compound.getSeekBar().setProgress(0);
                        compound.getSeekBar().setMax(5);
                        compound.getSeekBar().setProgress(savePos);
                    }
                }
                // The label is built from the bar's final progress, so it reflects the restored
                // position.
                compound.setLabel(SeekBarCompound.convertValueToProgressString(compound.getSeekBar().getProgress()));
                break;
            default:
                // Same OFF, zero and positive cases as type 0, writing the slow-down trigger
                // instead.
                if (compound.getSeekBar().getProgress() < 0) {
                    // OFF
                    settingsActivity = (SettingsSoundsActivity) activity;
                    compound.getSeekBar().setThumbColor(settingsActivity.getResources()
                                    .getColor(ThemeUtils.getThemeResource(settingsActivity.getTheme(), R.attr.seekbar_progress_disabled_color)),
                            settingsActivity.getResources()
                                    .getColor(ThemeUtils.getThemeResource(settingsActivity.getTheme(), R.attr.seekbar_progress_disabled_color)));

                    compound.getSeekBar().setScrubberColor(settingsActivity.getResources()
                                    .getColor(ThemeUtils.getThemeResource(settingsActivity.getTheme(), R.attr.seekbar_progress_disabled_color)));
                    AppPreferences.getInstance().setSpeedLimitSlowDownTriggerValue(-1);
                    compound.getSeekBar().setProgress(1);
                    compound.getSeekBar().setMax(5);
                    compound.getSeekBar().setMin(-1);
                    compound.getSeekBar().setProgress(-1);
                } else {
                    if (compound.getSeekBar().getProgress() == 0) {
                        AppPreferences.getInstance().setSpeedLimitSlowDownTriggerValue(0);
                        compound.getSeekBar().setProgress(1);
                        compound.getSeekBar().setMax(5);
                        compound.getSeekBar().setProgress(0);
                    } else {
                        int savePos = compound.getSeekBar().getProgress();
                        AppPreferences.getInstance().setSpeedLimitSlowDownTriggerValue(savePos * 10);
                        compound.getSeekBar().setProgress(0);
                        compound.getSeekBar().setMax(5);
                        compound.getSeekBar().setProgress(savePos);
                    }
                }
                compound.setLabel(SeekBarCompound.convertValueToProgressString(compound.getSeekBar().getProgress()));
                break;
        }
    }

    /**
     * Casts activity to DirectorySelectorActivity for every type and stores whether the soft
     * keyboard is showing.
     */
    @Override
    public void onSoftKeyboardShown(boolean isShowing) {
        ((DirectorySelectorActivity) activity).keyboardShown = isShowing;
    }
}
