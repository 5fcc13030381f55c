/*
 * Turns one page of a ranking response into ListView rows. The constructor numbers the page
 * entries from 1 and marks the entry whose place equals the user's rank as the selected type.
 * getView inflates the selected layout or the plain row layout, binds place, nickname and points,
 * and keeps the found views in a holder stored in the view tag.
 */
package pl.welrira.roger.ui.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrira.net.protocol.objects.UserRankingPageEntry;
import com.welrira.net.protocol.response.cb.CBUserRankingResponse;
import com.welrira.utils.AbstractList;

import java.util.ArrayList;

import pl.welrira.roger.ui.views.CustomizableTextView;
import pl.welrira.rysiek.R;

import unnamed.StatsRankViewHolder;

public class StatsRankListAdapter extends BaseAdapter {

    public static final int TYPE_COUNT = 2;

    public static final int SELECTED_TYPE = 0;
    public static final int OTHER_TYPE = 1;

    /**
     * Holds ListItem objects in page order. The index plus one is the place shown.
     */
    public final ArrayList items = new ArrayList();

    public final LayoutInflater inflater;

    public StatsRankListAdapter(Context context, CBUserRankingResponse rankingResponse) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        AbstractList page = rankingResponse.getUserRankingPage();
        // The user's rank is compared with positions counted from 1 on this page.
        int place = rankingResponse.getUserRank();

        for (int i = 0, count = page.getCount(); i < count; i++) {
            UserRankingPageEntry entry = (UserRankingPageEntry)page.get(i);
            ListItem item = new ListItem();
            // The place comes from the page index, not from the entry. Example: with user rank 3,
            // the entry at index 2 gets place 3 and SELECTED_TYPE, and every other entry gets
            // OTHER_TYPE.
            item.place = i + 1;
            item.type = item.place == place ? SELECTED_TYPE : OTHER_TYPE;
            item.nick = entry.getNickname();
            item.points = entry.getPoints();
            items.add(item);
        }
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
    public int getItemViewType(int position) {
        ListItem item = (ListItem) items.get(position);
        return item.type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        StatsRankViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new StatsRankViewHolder();
            switch (type) {
                case SELECTED_TYPE:

                    convertView = inflater.inflate(R.layout.stats_rank_list_item_selected, null);
                    viewHolder.separatorView = convertView.findViewById(R.id.stats_rank_separator);
                    // Any valid position satisfies this, so the separator in the selected layout
                    // is hidden.
                    if (position <= getCount() - 1)
                        viewHolder.separatorView.setVisibility(View.INVISIBLE);
                    // No break.

                case OTHER_TYPE:

                    // The selected case falls through to here with convertView already inflated,
                    // so only OTHER_TYPE inflates the plain row. Both cases then fill the same
                    // three holder fields.
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.stats_rank_list_item_row, null);
                    }

                    viewHolder.placeView = (CustomizableTextView) convertView.findViewById(R.id.stats_rank_list_item_row_place);
                    viewHolder.nickView = (CustomizableTextView) convertView.findViewById(R.id.stats_rank_list_item_row_nick);
                    viewHolder.pointsView = (CustomizableTextView) convertView.findViewById(R.id.stats_rank_list_item_row_points);
                    break;
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StatsRankViewHolder) convertView.getTag();
        }

        // Runs for fresh and recycled views alike, so every row is rebound from items at its
        // current position.
        viewHolder.placeView.setText(((ListItem) items.get(position)).place + "");
        viewHolder.nickView.setText(((ListItem) items.get(position)).nick);
        viewHolder.pointsView.setText(((ListItem) items.get(position)).points + "");

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * An inner class holding one row's display data; type is SELECTED_TYPE or OTHER_TYPE and
     * drives getItemViewType.
     */
    public class ListItem {

        public int place;
        public String nick;
        public long points;
        public int type;
    }
}
