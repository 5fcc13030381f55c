/*
 * Feeds a ListView with rows built from a list of Setting objects, picking a layout per row from
 * its SettingType. getView inflates a layout for a new row or reuses convertView, keeping the
 * row's child views in a ViewHolder stored as the view's tag. It then calls bindSetting to copy
 * text, details, checked state, seek bar range and separator visibility into those views, and
 * finally attaches click or checked listeners and applies the row's enabled flag. The list passed
 * in is held, not copied, so later changes to it show up on the next layout pass.
 */
package pl.welrira.roger.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.List;

import pl.tellezo.android.utils.TypefaceFactory;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.ui.compounds.SeekBarCompound;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.rysiek.R;

import unnamed.ListLayoutRunnable;
import unnamed.SettingCheckedChangeListener;
import unnamed.SettingClickListener;
import unnamed.SettingClickListener2;

public class SettingAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public final Typeface regularTypeface;
    public final Typeface boldTypeface;
    public final Context context;
    public final List<Setting> settings;
    /**
     * Indexed by getItemViewType results; this works because each constant's intType equals its
     * ordinal, 0 to 5 in declared order.
     */
    public final SettingType[] types;

    /**
     * Read on every bind of a SLOWDOWN or PING seek bar, so the bar always reflects the stored
     * value at bind time.
     */
    public final AppPreferences preferences;

    public static final int DEFAULT_TYPE_INDEX = 0;

    public SettingAdapter(Context context, List<Setting> settings, ListView settingsListView) {
        inflater = LayoutInflater.from(context);
        this.settings = settings;
        types = SettingType.values();

        this.context = context;

        // Posting defers the runnable to the list view's message queue, so it runs after this
        // constructor has returned.
        settingsListView.post(new ListLayoutRunnable(11, settings, settingsListView));

        // Both typefaces are loaded once here and reused by every row the adapter builds.
        boldTypeface = TypefaceFactory.get(context, context.getResources().getString(R.string.font_roboto_bold));
        regularTypeface = TypefaceFactory.get(context, context.getResources().getString(R.string.font_roboto_regular));
        preferences = AppPreferences.getInstance();
    }

    @Override
    public int getCount() {
        return settings.size();
    }

    @Override
    public Setting getItem(int position) {
        return settings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a slot in the list rather than to a
        // particular Setting.
        return position;
    }

    /**
     * Each holder field is null-checked because each layout fills only some of them; a header
     * holder has only text.
     */
    public final void bindSetting(SettingAdapter.ViewHolder viewHolder, Setting setting, int position) {

        if (viewHolder.text != null) {
            // Same precedence as Setting.getText; setting null clears text left over from a
            // recycled row.
            if (setting.text != null) {
                viewHolder.text.setText(setting.text);
            } else if (setting.textRes > 0) {
                viewHolder.text.setText(setting.textRes);
            } else {
                viewHolder.text.setText(null);
            }
        }

        if (viewHolder.details != null) {
            if (setting.type == SettingType.SELECT) {
                // A negative index is raised to 0 and stored back on the Setting, so an unset
                // index of -1 shows the first entry.
                setting.selectedIndex = Math.max(setting.selectedIndex, 0);
                viewHolder.details.setText(setting.entries[setting.selectedIndex]);
                viewHolder.details.setVisibility(View.VISIBLE);
            } else if (setting.details != null) {
                viewHolder.details.setText(setting.details);
                viewHolder.details.setVisibility(View.VISIBLE);
            } else if (setting.detailsRes > 0) {
                viewHolder.details.setText(setting.detailsRes);
                viewHolder.details.setVisibility(View.VISIBLE);
            } else {
                // Text is cleared as well as hidden so a recycled row keeps no stale details; GONE
                // removes the line from the layout.
                viewHolder.details.setText("");
                viewHolder.details.setVisibility(View.GONE);
            }
        }

        if (viewHolder.checkBox != null) {
            viewHolder.checkBox.setChecked(setting.isChecked);
        }

        if (viewHolder.seekBarCompound != null) {
            // Listener and range are set before the progress below, so the new value is applied
            // against this row's bounds.
            viewHolder.seekBarCompound.setSeekBarListener(setting.mSeekBarCompoundListener);

            viewHolder.seekBarCompound.setMin(setting.mMin);
            viewHolder.seekBarCompound.setMax(setting.mMax);

            // A stored trigger value above 1 is divided by 10 with integer division, else used as
            // is: 50 gives 5, 55 gives 5, 1 gives 1 and -1 stays -1. The label is built from the
            // same scaled value.
            switch(setting.mSeekBarType) {
                case SLOWDOWN:
                    viewHolder.seekBarCompound.getSeekBar().setProgress(
                            preferences.getSpeedLimitSlowDownTriggerValue() > 1
                                    ? preferences.getSpeedLimitSlowDownTriggerValue() / 10
                                    : preferences.getSpeedLimitSlowDownTriggerValue()
                    );
                    viewHolder.seekBarCompound.setLabel(
                        SeekBarCompound.convertValueToProgressString(preferences.getSpeedLimitSlowDownTriggerValue() > 1
                            ? preferences.getSpeedLimitSlowDownTriggerValue() / 10 : preferences.getSpeedLimitSlowDownTriggerValue())
                    );

                    // After setProgress, a progress of -1 colors thumb and scrubber with the
                    // theme's disabled seek bar color.
                    if (viewHolder.seekBarCompound.getSeekBar().getProgress() == -1) {
                        viewHolder.seekBarCompound.getSeekBar().setThumbColor(context.getResources().getColor(
                                ThemeUtils.getThemeResource(context.getTheme(), R.attr.seekbar_progress_disabled_color)),
                                context.getResources().getColor(
                                ThemeUtils.getThemeResource(context.getTheme(), R.attr.seekbar_progress_disabled_color)));

                        viewHolder.seekBarCompound.getSeekBar().setScrubberColor(context.getResources().getColor(
                                ThemeUtils.getThemeResource(context.getTheme(), R.attr.seekbar_progress_disabled_color)));
                    }
                    break;
                // Same scaling and coloring as SLOWDOWN, but fed from the ping trigger value.
                case PING:
                    viewHolder.seekBarCompound.getSeekBar().setProgress(
                            preferences.getSpeedLimitPingTriggerValue() > 1
                                    ? preferences.getSpeedLimitPingTriggerValue() / 10
                                    : preferences.getSpeedLimitPingTriggerValue()
                    );
                    viewHolder.seekBarCompound.setLabel(
                            SeekBarCompound.convertValueToProgressString(
                                    preferences.getSpeedLimitPingTriggerValue() > 1
                                            ? preferences.getSpeedLimitPingTriggerValue() / 10
                                            : preferences.getSpeedLimitPingTriggerValue()
                            )
                    );

                    if (viewHolder.seekBarCompound.getSeekBar().getProgress() == -1) {
                        viewHolder.seekBarCompound.getSeekBar().setThumbColor(context.getResources().getColor(
                                ThemeUtils.getThemeResource(context.getTheme(), R.attr.seekbar_progress_disabled_color)),
                                context.getResources().getColor(
                                        ThemeUtils.getThemeResource(context.getTheme(), R.attr.seekbar_progress_disabled_color)));

                        viewHolder.seekBarCompound.getSeekBar().setScrubberColor(context.getResources().getColor(
                                ThemeUtils.getThemeResource(context.getTheme(), R.attr.seekbar_progress_disabled_color)));
                    }
                    break;
            }
        }

        // With 5 rows, position 2 tests the type at 3; position 3 skips the test because 4 is not
        // below 4, so its separator shows. INVISIBLE keeps the separator's space, so row height
        // does not change.
        if (viewHolder.separator != null) {
            // hidden for out-of-range positions and before a header
            boolean showSeparator = position < this.getCount() && !(position + 1 < (this.getCount() - 1)
                    && types[getItemViewType(position + 1)] == SettingType.HEADER);
            if (showSeparator) {
                viewHolder.separator.setVisibility(View.VISIBLE);
            } else {
                viewHolder.separator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The same number serves ListView's view recycling and indexes the types array in getView.
        return getItem(position).type.intType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        SettingAdapter.ViewHolder viewHolder;
        View view;
        // ListView hands back a convertView only from a row of the same view type, so the cast tag
        // matches the layout in each case.
        switch (types[type]) {
            case HEADER:
                if (convertView == null) {
                    view = inflater.inflate(R.layout.settings_header, null);
                    viewHolder = new SettingAdapter.ViewHolder();
                    viewHolder.text = (TextView) view.findViewById(R.id.settings_header);
                    view.setTag(viewHolder);
                } else {
                    view = convertView;
                    viewHolder = (SettingAdapter.ViewHolder) view.getTag();
                }

                viewHolder.text.setTypeface(boldTypeface);
                Setting header = getItem(position);
                bindSetting(viewHolder, header, position);
                // Runs on every getView after binding, so it fires again each time the row scrolls
                // back into view.
                if (header.displayedListener != null) {
                    header.displayedListener.onSettingDisplayedListener(view);
                }
                return view;
            case CHECKBOX:
                if (convertView == null) {
                    viewHolder = new SettingAdapter.ViewHolder();
                    view =  inflater.inflate(R.layout.list_element_checkbox_setting, null);
                    viewHolder.separator = view.findViewById(R.id.list_element_checkbox_setting_separator);
                    viewHolder.mainLayout = view.findViewById(R.id.list_element_checkbox_setting_layout);
                    viewHolder.text = (TextView) view.findViewById(R.id.list_element_checkbox_setting_text);
                    viewHolder.details = (TextView) view.findViewById(R.id.list_element_checkbox_setting_details);
                    viewHolder.checkBox = (SwitchCompat) view.findViewById(R.id.list_element_checkbox_setting_checkbox);
                    view.setTag(viewHolder);
                } else {
                    view = convertView;
                    viewHolder = (SettingAdapter.ViewHolder) view.getTag();
                }

                viewHolder.text.setTypeface(boldTypeface);
                viewHolder.details.setTypeface(regularTypeface);
                Setting checkbox = getItem(position);
                // Detaching first keeps setChecked in bindSetting from firing the listener a
                // recycled switch still holds for another row.
                viewHolder.checkBox.setOnCheckedChangeListener(null);
                bindSetting(viewHolder, checkbox, position);
                // A fresh listener bound to this setting and position is attached only once the
                // switch shows the new state.
                viewHolder.checkBox.setOnCheckedChangeListener(new SettingCheckedChangeListener(this, checkbox, position));
                viewHolder.mainLayout.setOnClickListener(new SettingClickListener(0, checkbox, viewHolder));

                // Enabled state is set on every bind, so a recycled row never keeps the previous
                // setting's state.
                view.setClickable(checkbox.isEnabled() ? true : false);
                view.setEnabled(checkbox.isEnabled() ? true : false);
                viewHolder.checkBox.setClickable(checkbox.isEnabled() ? true : false);
                viewHolder.checkBox.setEnabled(checkbox.isEnabled() ? true : false);
                viewHolder.text.setEnabled(checkbox.isEnabled() ? true : false);
                viewHolder.details.setEnabled(checkbox.isEnabled() ? true : false);

                if (checkbox.displayedListener != null) {
                    checkbox.displayedListener.onSettingDisplayedListener(view);
                }
                return view;
            case SELECT:
                if (convertView == null) {
                    viewHolder = new SettingAdapter.ViewHolder();
                    view = inflater.inflate(R.layout.list_element_select_setting, null);
                    viewHolder.separator = view.findViewById(R.id.list_element_select_setting_separator);
                    viewHolder.text = (TextView) view.findViewById(R.id.list_element_select_setting_text);
                    viewHolder.details = (TextView) view.findViewById(R.id.list_element_select_setting_details);
                    view.setTag(viewHolder);
                } else {
                    view = convertView;
                    viewHolder = (SettingAdapter.ViewHolder) view.getTag();
                }

                viewHolder.text.setTypeface(boldTypeface);
                viewHolder.details.setTypeface(regularTypeface);
                Setting select = getItem(position);
                bindSetting(viewHolder, select, position);
                // Select rows take clicks on the whole row view rather than on a child layout.
                view.setOnClickListener(new SettingClickListener2(this, select, viewHolder, 0));

                view.setClickable(select.isEnabled() ? true : false);
                view.setEnabled(select.isEnabled() ? true : false);
                viewHolder.text.setEnabled(select.isEnabled() ? true : false);
                viewHolder.details.setEnabled(select.isEnabled() ? true : false);

                if (select.displayedListener != null) {
                    select.displayedListener.onSettingDisplayedListener(view);
                }
                return view;
            case ACTIVITY_STARTER:
                if (convertView == null) {
                    viewHolder = new SettingAdapter.ViewHolder();
                    view = inflater.inflate(R.layout.list_element_select_setting, null);
                    viewHolder.separator = view.findViewById(R.id.list_element_checkbox_setting_separator);
                    viewHolder.text = (TextView) view.findViewById(R.id.list_element_select_setting_text);
                    viewHolder.details = (TextView) view.findViewById(R.id.list_element_select_setting_details);
                    view.setTag(viewHolder);
                } else {
                    view = convertView;
                    viewHolder = (SettingAdapter.ViewHolder) view.getTag();
                }

                viewHolder.text.setTypeface(boldTypeface);
                viewHolder.details.setTypeface(regularTypeface);
                Setting settingActivity = getItem(position);
                bindSetting(viewHolder, settingActivity, position);
                view.setOnClickListener(new SettingClickListener(this, settingActivity));

                view.setClickable(settingActivity.isEnabled() ? true : false);
                view.setEnabled(settingActivity.isEnabled() ? true : false);
                viewHolder.text.setEnabled(settingActivity.isEnabled() ? true : false);
                viewHolder.details.setEnabled(settingActivity.isEnabled() ? true : false);

                if (settingActivity.displayedListener != null) {
                    settingActivity.displayedListener.onSettingDisplayedListener(view);
                }
                return view;
            case BUTTON:
                if (convertView == null) {
                    viewHolder = new SettingAdapter.ViewHolder();
                    view = inflater.inflate(R.layout.list_element_select_setting, null);
                    viewHolder.separator = view.findViewById(R.id.list_element_checkbox_setting_separator);
                    viewHolder.text = (TextView) view.findViewById(R.id.list_element_select_setting_text);
                    viewHolder.details = (TextView) view.findViewById(R.id.list_element_select_setting_details);
                    view.setTag(viewHolder);
                } else {
                    view = convertView;
                    viewHolder = (SettingAdapter.ViewHolder) view.getTag();
                }

                viewHolder.text.setTypeface(boldTypeface);
                viewHolder.details.setTypeface(regularTypeface);
                Setting settingButton = getItem(position);
                bindSetting(viewHolder, settingButton, position);
                // Assigned on every bind, so a null listener clears any listener left from a
                // recycled row.
                view.setOnClickListener(settingButton.onClickListener);

                view.setClickable(settingButton.isEnabled() ? true : false);
                view.setEnabled(settingButton.isEnabled() ? true : false);
                viewHolder.text.setEnabled(settingButton.isEnabled() ? true : false);
                viewHolder.details.setEnabled(settingButton.isEnabled() ? true : false);

                if (settingButton.displayedListener != null) {
                    settingButton.displayedListener.onSettingDisplayedListener(view);
                }
                return view;
            // Here the enabled flag goes to the seek bar compound and texts but not the row view,
            // and no displayedListener is invoked.
            case SEEKBAR:
                if (convertView == null) {
                    viewHolder = new SettingAdapter.ViewHolder();
                    view = inflater.inflate(R.layout.list_element_seekbar_setting, null);
                    viewHolder.separator = view.findViewById(R.id.list_element_seekbar_setting_separator);
                    viewHolder.text = (TextView) view.findViewById(R.id.list_element_seekbar_setting_text);
                    viewHolder.details = (TextView) view.findViewById(R.id.list_element_seekbar_setting_details);
                    viewHolder.seekBarCompound = (SeekBarCompound)
                            view.findViewById(R.id.list_element_seekbar_setting_seekbar);
                    view.setTag(viewHolder);
                } else {
                    view = convertView;
                    viewHolder = (SettingAdapter.ViewHolder) view.getTag();
                }

                viewHolder.text.setTypeface(boldTypeface);
                viewHolder.details.setTypeface(regularTypeface);
                Setting settingSeekbar = getItem(position);
                bindSetting(viewHolder, settingSeekbar, position);

                viewHolder.seekBarCompound.setClickable(settingSeekbar.isEnabled() ? true : false);
                viewHolder.seekBarCompound.setEnabled(settingSeekbar.isEnabled() ? true : false);
                viewHolder.text.setEnabled(settingSeekbar.isEnabled() ? true : false);
                viewHolder.details.setEnabled(settingSeekbar.isEnabled() ? true : false);

                return view;
            default:
                break;
        }
        // Reached only through default, which no current SettingType hits because each of the six
        // constants has a case.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed every getItemViewType result; intType values run 0 to 5 and there are 6
        // constants.
        return SettingType.values().length;
    }

    /**
     * Fields stay null when a row's layout lacks that view; bindSetting checks each before use.
     */
    public static class ViewHolder {
        public TextView text;
        public TextView details;
        public SwitchCompat checkBox;
        public SeekBarCompound seekBarCompound;
        public View separator;
        public View mainLayout;
    }
}
