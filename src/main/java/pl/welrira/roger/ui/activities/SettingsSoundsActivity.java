/*
 * Lists sound and warning options: the approach sound toggle, a warning frequency button, ping and
 * slowdown seek bars, a header, then one toggle per distinct warning-type name. Warning types from
 * AppLocalStore are grouped by name into sets of identifiers. Each group's toggle receives the
 * whole set, so switching it acts on every identifier sharing that name. The list is built once in
 * onCreate, and onActivityResult only forwards RESULT_OK results to a listener registered under
 * the request code.
 */
package pl.welrira.roger.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.net.protocol.objects.WarningType;
import com.welrira.utils.AbstractList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;
import pl.welrira.roger.settings.SettingType;
import pl.welrira.roger.tutorial.TutorialController;
import pl.welrira.rysiek.R;

import unnamed.PreferenceToggleListener;
import unnamed.SettingToggleListener;
import unnamed.StatsSeekBarListener;
import unnamed.WarningFrequencyClickListener;

public class SettingsSoundsActivity extends BaseActivity {

    public ListView listView;
    public final HashMap<Integer, Setting.OnSettingChangedListener> settingListeners = new HashMap<>();

    public static final int REQUEST_CODE_NONE = 0;

    /**
     * Kept as a field; onCreate reads the warning types from it after the fixed rows are added.
     */
    public AppLocalStore appLocalStore;

    public static Intent createIntent(final Context context) {
        return new Intent(context, SettingsSoundsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        AnalyticsTracking.getInstance().sendScreenEvent(
                AnalyticsTracking.compilePath("activity_settings_sound")
        );
        appLocalStore = AppLocalStore.getInstance();

        final TextView title = (TextView) findViewById(R.id.activity_settings_title);
        title.setText(R.string.setting_section_sounds);

        listView = (ListView) findViewById(R.id.activity_settings_list_view);

        final AppPreferences appPreferences = AppPreferences.getInstance();

        List<Setting> settings = new ArrayList<>();

        boolean activeSound = appPreferences.isSoundOfApproachOn();
        settings.add( new Setting().setTextRes(R.string.setting_sound_of_approach).setDetailsRes(R.string.setting_sound_of_approach_details).setIsChecked(activeSound).setOnSettingChangedListener(new PreferenceToggleListener(appPreferences, 1)));
        settings.add(new Setting().setTextRes(R.string.setting_warning_frequency)
                .setDetailsRes(R.string.setting_warning_frequency_full)
                .setType(SettingType.BUTTON)
                .setOnClickListener(new WarningFrequencyClickListener(this, appPreferences)));

        // Both seek bars span -1 to 5; apart from the seek bar type and texts, their listeners
        // differ only in the index passed to StatsSeekBarListener, 0 here and 1 below.
        settings.add(new Setting().setType(SettingType.SEEKBAR)
                .setSeekBarType(Setting.SeekBarType.PING)
                .setTextRes(R.string.setting_section_ping)
                .setDetailsRes(R.string.setting_section_ping_details)
                .setMin(-1).setMax(5)
                .setSeekBarCompoundListener(new StatsSeekBarListener(this, 0)));

        settings.add(new Setting().setType(SettingType.SEEKBAR)
                .setSeekBarType(Setting.SeekBarType.SLOWDOWN)
                .setTextRes(R.string.setting_section_slowdown)
                .setDetailsRes(R.string.setting_section_slowdown_details)
                .setMin(-1).setMax(5)
                .setSeekBarCompoundListener(new StatsSeekBarListener(this, 1)));

        settings.add(new Setting().setTextRes(R.string.setting_header).setType(SettingType.HEADER));


        // Warning types sharing a name are shown as a single toggle
        AbstractList<WarningType> warningTypes = appLocalStore.getWarningTypes();
        // Maps each name to its identifiers; the HashSet drops an identifier repeated under the
        // same name.
        Map<String, Set<Integer>> supportedWarningTypes = new HashMap<>();
        for (int i = 0, count = warningTypes.getCount(); i < count; ++i) {
            WarningType warningType = warningTypes.get(i);
            // Example: types (3, "Speed") and (7, "Speed") end up as one entry "Speed" mapped to
            // {3, 7}.
            Set<Integer> ids = supportedWarningTypes.get(warningType.getName());
            if (ids == null) {
                supportedWarningTypes.put(warningType.getName(), (ids = new HashSet<>()));
            }
            ids.add(warningType.getIdentifier());
        }

        // HashMap iteration order is undefined, so the warning toggles need not follow the order
        // of the store's list.
        for (Map.Entry<String, Set<Integer>> entry : supportedWarningTypes.entrySet()) {
            final String name = entry.getKey();
            final Set<Integer> ids = entry.getValue();

            Setting baseSetting = new Setting().setText(name);
            // A group shows as checked when at least one of its identifiers is on; with {3, 7},
            // having only 7 on still checks the box.
            boolean enabled = false;
            for (int id : ids) {
                if (appPreferences.isWarningTypeOn(id)) {
                    enabled = true;
                    break;
                }
            }

            settings.add(baseSetting.setIsChecked(enabled).setOnSettingChangedListener(new SettingToggleListener(appPreferences, ids)));

        }


        // With no warning types, the header is the last row of the list.
        this.listView.setAdapter(new SettingAdapter(this, settings, listView));

    }

    @Override
    public void onBackPressed() {
        final TutorialController tutorialController = TutorialController.getInstance();
        if (tutorialController.isHintVisible()) {
            tutorialController.displayNextHint();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Integer key = requestCode;
            if (settingListeners.containsKey(key)) {
                // The listener receives the returned data, with the other three arguments null.
                settingListeners.get(key).onSettingChanged(null, data, null, null);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
