/*
 * Describes one row of the settings list as a bag of public fields that SettingAdapter reads
 * directly when binding views. Every setter returns this, so a row is built by chaining calls on a
 * new instance. Which fields matter depends on type: entries and selectedIndex feed SELECT rows,
 * the seek bar range and type feed SEEKBAR rows, and onClickListener is wired straight onto BUTTON
 * rows. The nested interfaces are callbacks a row carries for its views to invoke.
 */
package pl.welrira.roger.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import pl.welrira.roger.ui.compounds.SeekBarCompound;

public class Setting {

    public String text;
    /**
     * A value of 0 or below means no resource; both getText and the adapter use it only when it is
     * positive.
     */
    public int textRes;
    public String details;
    public int detailsRes;
    /**
     * New rows render as a switch unless setType changes this.
     */
    public SettingType type = SettingType.CHECKBOX;
    /**
     * The adapter clamps a negative value to 0 and writes it back, then indexes entries with it,
     * so for SELECT rows entries must be non-null and the index must be below its length.
     */
    public int selectedIndex;
    public String[] entries;
    public boolean isChecked;
    public Object[] entriesValues;
    public Intent intent;
    public Integer requestCode;
    public Setting.OnSettingDisplayedListener displayedListener;
    public Setting.OnSettingChangedListener listener;
    public Setting.EditableConditionListener editableListener;
    public Setting.OnSettingDisplayedAtStartListener displayedAtStartListener;
    /**
     * Both bounds are passed unchanged to the seek bar compound on every bind of a SEEKBAR row.
     */
    public int mMin = -1;
    public int mMax = 2;
    public SeekBarCompound.SeekBarCompoundListener mSeekBarCompoundListener;
    /**
     * With NONE the adapter leaves the seek bar's progress and label as they are; only SLOWDOWN
     * and PING load a value from preferences.
     */
    public Setting.SeekBarType mSeekBarType = Setting.SeekBarType.NONE;
    /**
     * The adapter applies this to the row view and its texts, switch or seek bar on every bind.
     */
    public boolean enabled = true;
    public View.OnClickListener onClickListener;

    /**
     * Literal text wins over the resource; with text null and textRes 0 the result is null.
     */
    public String getText(Context context) {
        if (text != null) {
            return text;
        } else if (textRes > 0) {
            return context.getString(textRes);
        }
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Setting setDetails(String details) {
        this.details = details;
        return this;
    }

    public Setting setDetailsRes(int detailsRes) {
        this.detailsRes = detailsRes;
        return this;
    }

    public Setting setEditableListener(Setting.EditableConditionListener editableListener) {
        this.editableListener = editableListener;
        return this;
    }

    public Setting setEnabled(boolean enable) {
        this.enabled = enable;
        return this;
    }

    public Setting setEntries(String[] entries) {
        this.entries = entries;
        return this;
    }

    public Setting setEntriesValues(Object [] entriesValues) {
        this.entriesValues = entriesValues;
        return this;
    }

    public Setting setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    /**
     * Only stores the state; the adapter detaches the switch listener before applying it, so
     * binding fires no change callback.
     */
    public Setting setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
        return this;
    }

    public Setting setMax(int mMax) {
        this.mMax = mMax;
        return this;
    }

    public Setting setMin(int mMin) {
        this.mMin = mMin;
        return this;
    }

    public Setting setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public Setting setOnSettingChangedListener(Setting.OnSettingChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public Setting setOnSettingDisplayedAtStartListener(Setting.OnSettingDisplayedAtStartListener displayedAtStartListener) {
        this.displayedAtStartListener = displayedAtStartListener;
        return this;
    }

    public Setting setOnSettingDisplayedListener(Setting.OnSettingDisplayedListener displayedListener) {
        this.displayedListener = displayedListener;
        return this;
    }

    public Setting setSeekBarCompoundListener(SeekBarCompound.SeekBarCompoundListener seekBarListener) {
        this.mSeekBarCompoundListener = seekBarListener;
        return this;
    }

    public Setting setSeekBarType(Setting.SeekBarType seekBarType) {
        this.mSeekBarType = seekBarType;
        return this;
    }

    /**
     * No bounds check here; the adapter only raises negative values to 0.
     */
    public Setting setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }

    public Setting setText(String text) {
        this.text = text;
        return this;
    }

    public Setting setTextRes(int textRes) {
        this.textRes = textRes;
        return this;
    }

    public Setting setType(SettingType type) {
        this.type = type;
        return this;
    }

    public interface OnSettingChangedListener {
        boolean onSettingChanged(Boolean isChecked, Object value, SettingAdapter.ViewHolder viewHolder, Setting setting);
    }

    public interface EditableConditionListener {
    	boolean isSettingEditable();
    }

    public interface OnSettingDisplayedListener {
        void onSettingDisplayedListener(View convertView);
    }

    public interface OnSettingDisplayedAtStartListener {
        void onSettingDisplayedAtStartListener(Boolean displayValue);
    }

    public enum SeekBarType {
        /**
         * SLOWDOWN and PING choose which speed-limit trigger value from AppPreferences seeds the
         * seek bar; NONE skips that step.
         */
        SLOWDOWN, PING, NONE
    }
}
