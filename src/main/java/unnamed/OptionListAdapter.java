/*
 * Adapter that reads entries straight from the ListPreference on every call, so the list always
 * follows the preference's current array. The owner marks the checked row by setting
 * selectedIndex. Rows are the framework's single-choice CheckedTextViews, reused when the list
 * passes one back.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import pl.welrira.roger.ui.views.preferences.ListPreference;

/**
 * The rows of a ListPreference dialog: one single-choice row per entry, the one at selectedIndex
 * checked.
 */
public final class OptionListAdapter extends BaseAdapter {
    public final ListPreference preference;
    public final LayoutInflater inflater;
    /**
     * -1 matches no position, so no row is checked until a selection is set.
     */
    public int selectedIndex = -1;

    public OptionListAdapter(ListPreference preference, Context context) {
        this.preference = preference;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null entries array gives an empty list instead of an exception.
        return preference.entries == null ? 0 : preference.entries.length;
    }

    @Override
    public Object getItem(int position) {
        return preference.entries[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows come from the same single-choice layout, so the cast holds. Text and check
        // state are set on every call, which overwrites whatever a recycled row showed.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        row.setText(preference.entries[position]);
        row.setChecked(position == selectedIndex);
        return row;
    }
}
