/*
 * Backs a list view with items: the count and each item come straight from the list, and the
 * position doubles as the id. getView reuses convertView when one is given and inflates a new row
 * only when it is not. It then fills the row's two text views from the item at that position.
 * items is not final, and a replacement list is what the next getCount and getView calls read.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import pl.welrira.rysiek.R;

/**
 * The trip computer's list: each row shows a StatItem's label (its string resource) and value.
 */
public final class StatsAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<StatItem> items;

    public StatsAdapter(Context context, ArrayList<StatItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false, so the parent's layout params apply but the list itself adds
            // the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_element_computer, parent, false);
        }
        StatItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.list_element_computer_label)).setText(item.index);
        ((TextView) convertView.findViewById(R.id.list_element_computer_value)).setText(item.label);
        return convertView;
    }
}
