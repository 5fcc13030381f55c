/*
 * Supplies a spinner with a list of strings and builds its closed view and drop-down rows from day
 * or night layouts, chosen by the context theme's name. Callers fill the list with addItem or
 * addItems and empty it with clear, and the spinner reads it back through getCount, getItem and
 * the two view methods. Each view method tags the views it inflates, so a recycled view is reused
 * only in the role it was built for. Both methods set the font named by font_roboto_regular on the
 * android.R.id.text1 view before filling it.
 */
package pl.welrira.roger.ui.compounds;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.rysiek.R;

public class CustomSpinnerAdapter extends BaseAdapter {

    public final Context context;
    /**
     * Raw list that addItem and addItems fill only with strings, which the view methods rely on
     * when they cast entries back to String.
     */
    public final ArrayList items = new ArrayList();

    public CustomSpinnerAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        items.clear();
    }

    public void addItem(String txt) {
        items.add(txt);
    }

    public void addItems(List<String> list) {
        items.addAll(list);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The id is the position itself, so ids shift whenever items are cleared or re-added.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView txt = null;
        // A recycled view is reused only when it carries the NON_DROPDOWN tag; a drop-down row
        // tagged DROPDOWN falls through to a fresh inflate.
        if (convertView == null || (!convertView.getTag().toString().equals("NON_DROPDOWN"))) {
            LayoutInflater inflater = (LayoutInflater) RogerApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Any theme whose name is not exactly "DayTheme" gets the night layout.
            if (ThemeUtils.getThemeName(context.getTheme()).equals("DayTheme"))
                convertView = inflater.inflate(R.layout.spinner_none, parent, false);
            else
                convertView = inflater.inflate(R.layout.spinner_none_night, parent, false);
            convertView.setTag("NON_DROPDOWN");
        }
        txt = (TextView) convertView.findViewById(android.R.id.text1);
        txt.setTypeface(Typeface.createFromAsset(RogerApplication.getInstance().getAssets(),
                RogerApplication.getInstance().getString(R.string.font_roboto_regular)));
        // A position outside the list shows an empty string instead of throwing, for example
        // position 3 in a two-item list.
        txt.setText(position >= 0 && position < items.size() ? (String)items.get(position) : "");
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView txt = null;
        // Mirrors getView but uses the DROPDOWN tag and the spinner_drop layouts, so closed views
        // and drop-down rows never share recycled views.
        if (convertView == null || (!convertView.getTag().toString().equals("DROPDOWN"))) {
            LayoutInflater inflater = (LayoutInflater) RogerApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (ThemeUtils.getThemeName(context.getTheme()).equals("DayTheme"))
                convertView = inflater.inflate(R.layout.spinner_drop, parent, false);
            else
                convertView = inflater.inflate(R.layout.spinner_drop_night, parent, false);
            convertView.setTag("DROPDOWN");
        }
        txt = (TextView) convertView.findViewById(android.R.id.text1);
        txt.setTypeface(Typeface.createFromAsset(RogerApplication.getInstance().getAssets(),
                RogerApplication.getInstance().getString(R.string.font_roboto_regular)));
        txt.setText(position >= 0 && position < items.size() ? (String)items.get(position) : "");
        return convertView;
    }
}
