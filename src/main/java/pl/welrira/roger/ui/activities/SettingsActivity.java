/*
 * Shows the top-level settings list and relays results from the screens it opens. refreshSettings
 * rebuilds every row from current preference and controller state and installs a new
 * SettingAdapter. It runs on create, on resume when the adaptive brightness preference differs
 * from the value read when the activity was constructed, and after every activity result.
 * onActivityResult passes a RESULT_OK result to the listener stored in settingListeners under the
 * request code. An Intent made with a redirect extra makes onCreate open that second screen on top
 * of this one.
 */
package pl.welrira.roger.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.core.content.IntentCompat;

import java.util.ArrayList;
import java.util.HashMap;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;
import pl.welrira.roger.settings.SettingType;
import pl.welrira.roger.tutorial.TutorialController;
import pl.welrira.roger.tutorial.TutorialView;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.TrafficModeController;
import pl.welrira.rysiek.R;

import unnamed.ActivityStarterListener;
import unnamed.SettingCheckListener;
import unnamed.SettingToggleListener;

public class SettingsActivity extends BaseActivity {

    public ListView listView;
    /**
     * Listeners keyed by request code; onActivityResult calls one only when a RESULT_OK result
     * arrives for a request code present as a key here.
     */
    public final HashMap<Integer, Setting.OnSettingChangedListener> settingListeners = new HashMap<>();

    public static final int REQUEST_CODE_NONE = 0;
    /**
     * Read once when the activity object is constructed; onResume compares it with the current
     * preference to decide whether the rows are stale.
     */
    public boolean adaptiveBrightnessOn = AppPreferences.getInstance().isAdaptiveUserBrightness();

    public static Intent createIntent(final Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    /**
     * The redirect target travels as a Parcelable extra; onCreate reads it back and opens it after
     * the settings list is built, so going back from the target lands on this list.
     */
    public static Intent createIntent(final Context context, final Intent redirectIntent) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("arg.redirect.intent", redirectIntent);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        AnalyticsTracking.getInstance().sendScreenEvent(
                AnalyticsTracking.compilePath("activity_settings")
        );
        AppLocalStore.getInstance();

        final TutorialController tutorialController = TutorialController.getInstance();
        final TutorialView rootView = (TutorialView) findViewById(R.id.activity_settings_tutorial_view);
        // Registering the root view with the controller lets onBackPressed step through hints
        // shown in it.
        tutorialController.registerTutorialView(rootView, null);

        listView = (ListView) findViewById(R.id.activity_settings_list_view);

        refreshSettings();

        // Forward to the screen requested by the caller, only once
        if (getIntent().hasExtra("arg.redirect.intent")) {
            Intent redirectIntent = IntentCompat.getParcelableExtra(getIntent(), "arg.redirect.intent", Intent.class);
            // Removing the extra before starting the target means a later hasExtra check on this
            // same Intent object returns false.
            getIntent().removeExtra("arg.redirect.intent");
            startActivity(redirectIntent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isAdaptiveBrightness = AppPreferences.getInstance().isAdaptiveUserBrightness();
        // Example: the field holds false, the user turns adaptive brightness on in a row here, and
        // on the next resume the preference reads true, so the list is rebuilt with the new
        // checked state.
        if (adaptiveBrightnessOn != isAdaptiveBrightness) {
            refreshSettings();
        }
    }

    @Override
    public void onBackPressed() {
        final TutorialController tutorialController = TutorialController.getInstance();
        // While a tutorial hint is visible, back advances to the next hint instead of leaving the
        // screen.
        if (tutorialController.isHintVisible()) {
            tutorialController.displayNextHint();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }

    /**
     * Builds a fresh list on each call, in this order: profile, night mode, adaptive brightness,
     * traffic, sounds, video, bluetooth. The video row is dropped without a camera, giving six
     * rows instead of seven. The night mode and brightness rows set no type, so they keep whatever
     * type Setting starts with.
     */
    public final void refreshSettings() {
        final AppPreferences appPreferences = AppPreferences.getInstance();
        ArrayList<Setting> settings = new ArrayList<>();

        settings.add(new Setting().setTextRes(R.string.setting_section_profile)
                .setDetailsRes(R.string.setting_section_profile_details)
                .setType(SettingType.ACTIVITY_STARTER)
                .setIntent(ProfileActivity.createIntent(this))
                .setOnSettingChangedListener(new ActivityStarterListener(1)));

        final NightModeController nightModeController = NightModeController.getInstance();
        settings.add(new Setting().setTextRes(R.string.setting_night_mode)
                .setDetailsRes(R.string.setting_night_mode_details)
                .setIsChecked(nightModeController.isNightMode())
                .setOnSettingChangedListener(new SettingToggleListener(this, nightModeController, 1)));

        settings.add(new Setting().setTextRes(R.string.setting_adaptive_brightness)
                .setDetailsRes(R.string.setting_adaptive_brightness_details)
                .setIsChecked(AppPreferences.getInstance().isAdaptiveUserBrightness())
                .setOnSettingChangedListener(new SettingCheckListener(this, 0)));

        final TrafficModeController trafficModeController = TrafficModeController.getInstance();
        settings.add(new Setting().setTextRes(R.string.setting_section_traffic)
                .setDetailsRes(R.string.setting_section_traffic_details)
                .setType(SettingType.CHECKBOX)
                .setIsChecked(trafficModeController.isTrafficEnabled())
                .setOnSettingChangedListener(new SettingCheckListener(trafficModeController, 1)));

        settings.add(new Setting().setTextRes(R.string.setting_section_sounds)
                .setDetailsRes(R.string.setting_section_sounds_details)
                .setType(SettingType.ACTIVITY_STARTER)
                .setIntent(SettingsSoundsActivity.createIntent(this))
                .setOnSettingChangedListener(new ActivityStarterListener(2)));

        // Video settings only make sense on devices with a camera
        if (appPreferences.cameraAvailable()) {
            settings.add(new Setting().setTextRes(R.string.setting_section_video)
                    .setDetailsRes(R.string.setting_section_video_details)
                    .setType(SettingType.ACTIVITY_STARTER)
                    .setIntent(SettingsRecorderActivity.createIntent(this))
                    .setOnSettingChangedListener(new ActivityStarterListener(3)));
        }

        settings.add(new Setting().setTextRes(R.string.setting_section_bluetooth)
                .setDetailsRes(R.string.setting_section_bluetooth_details)
                .setType(SettingType.ACTIVITY_STARTER)
                .setIntent(BluetoothSettingActivity.createIntent(this))
                .setOnSettingChangedListener(new ActivityStarterListener(4)));

        // A new adapter replaces the old one, so rows keep only the state read back from
        // preferences and controllers above.
        listView.setAdapter(new SettingAdapter(this, settings, listView));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Integer key = requestCode;
            if (settingListeners.containsKey(key)) {
                // Only the returned data is passed on; the other three arguments are null.
                settingListeners.get(key).onSettingChanged(null, data, null, null);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result code, cancellations included, so the rows reflect changes made in
        // the screen that just closed.
        refreshSettings();
    }
}
