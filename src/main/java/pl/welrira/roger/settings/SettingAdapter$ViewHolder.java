package pl.welrira.roger.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import pl.welrira.roger.ui.compounds.SeekBarCompound;

/**
 * Caches row child views in the view tag; fields a layout lacks stay null.
 */
public class SettingAdapter$ViewHolder {
    public TextView text;
    public TextView details;
    public SwitchCompat checkBox;
    public SeekBarCompound seekBarCompound;
    public View separator;
    public View mainLayout;
}
