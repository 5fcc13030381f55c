/*
 * Backs a ListView of stats with two kinds of row, section titles and entries. The constructor
 * flattens an array of StatsEntrySection into one list, with each section's title item followed by
 * that section's entries, and loads the warning icons from SVG resources. getItemViewType reads
 * each item's type field, and getView inflates and binds either the title layout or the row layout
 * to match. getWarningImage links an entry's icon id to one of the drawables loaded in the
 * constructor.
 */
package pl.welrira.roger.ui.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrira.net.protocol.objects.StatsEntry;
import com.welrira.net.protocol.objects.StatsEntrySection;

import java.util.ArrayList;

import pl.welrira.roger.ui.views.CustomizableTextView;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.rysiek.R;

import unnamed.StatsPointListItem;
import unnamed.StatsPointViewHolder;

public class StatsPointListAdapter extends BaseAdapter {

    public static final int TYPE_COUNT = 2;

    public static final int ROW_TYPE = 0;
    public static final int TITLE_TYPE = 1;

    /**
     * Holds StatsPointListItem objects in display order. Its position indexes are the adapter
     * positions returned by getItemId.
     */
    public ArrayList items = new ArrayList();

    public final LayoutInflater inflater;

    public Drawable accidentIcon;
    public Drawable controlIcon;
    public Drawable radarIcon;
    public Drawable patrolIcon;
    public Drawable roadworkIcon;
    public Drawable weatherIcon;
    public Drawable blockadeIcon;
    public Drawable warningIcon;
    public Drawable limitIcon;


    /**
     * Builds the list section by section. Example: a section with three entries, one of whose icon
     * ids is one of the two excluded values, adds one title item and two row items. Entries with a
     * null icon id are kept.
     */
    public StatsPointListAdapter(Context context, StatsEntrySection[] sections) {
        // Budowanie listy: tytuł sekcji, a po nim jej wpisy
        for (StatsEntrySection section : sections) {
            StatsPointListItem titleItem = new StatsPointListItem();
            titleItem.title = section.getName();
            titleItem.type = TITLE_TYPE;
            items.add(titleItem);

            section.getName();

            for (int i = 0; i < section.size(); i++) {

                // Row items never assign type, so they report whatever StatsPointListItem starts
                // with. That value must equal ROW_TYPE for getView to render them as rows.
                StatsPointListItem rowItem = new StatsPointListItem();
                StatsEntry statsEntry = section.getEntry(i);

                if (statsEntry.getIconId() != null && (statsEntry.getIconId() == 1048612 || statsEntry.getIconId() == 1048611))
                    continue;

                // iconId may be null. getView uses that to hide the image for this row.
                rowItem.iconId = statsEntry.getIconId();
                rowItem.text = statsEntry.getEntry();
                statsEntry.getIconStore();
                items.add(rowItem);
            }
        }

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Drawable icon;

        // Every icon path is chosen by the night-mode flag at construction time, so a mode change
        // needs a new adapter. All nine loads share one try block: if one throws, that icon and
        // the ones after it stay null, and the error is discarded.
        try {

            icon = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_fotoradar, NightModeController.getInstance().isNightMode()));
            radarIcon = icon;

            icon = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_kontrola, NightModeController.getInstance().isNightMode()));
            controlIcon = icon;

            icon = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_patrol, NightModeController.getInstance().isNightMode()));
            patrolIcon = icon;

            icon = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_wypadek, NightModeController.getInstance().isNightMode()));
            accidentIcon = icon;

            icon = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_uwaga, NightModeController.getInstance().isNightMode()));
            warningIcon = icon;

            icon = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_pogoda, NightModeController.getInstance().isNightMode()));
            weatherIcon = icon;

            icon = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_remont, NightModeController.getInstance().isNightMode()));
            roadworkIcon = icon;

            icon = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_blokada, NightModeController.getInstance().isNightMode()));
            blockadeIcon = icon;

            icon = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_ograniczenia, NightModeController.getInstance().isNightMode()));
            limitIcon = icon;

        } catch (Exception e) {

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
        // Rows and titles use different layouts and holders, so this value must agree with the
        // switch in getView. It must also stay below TYPE_COUNT.
        StatsPointListItem item = (StatsPointListItem) items.get(position);
        return item.type;
    }

    /**
     * A recycled convertView has its holder in its tag. The list only passes back a view of the
     * same view type, so the holder's fields match the layout. Title holders leave imageView
     * unset, which is why only the ROW_TYPE branch touches it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        StatsPointViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new StatsPointViewHolder();
            switch (type) {

                case ROW_TYPE:

                    convertView = inflater.inflate(R.layout.stats_point_list_item_row, null);
                    viewHolder.textView = (CustomizableTextView) convertView.findViewById(R.id.stats_point_list_item_row_text);
                    viewHolder.imageView = (ImageView) convertView.findViewById(R.id.stats_point_list_item_row_image);
                    break;

                case TITLE_TYPE:

                    convertView = inflater.inflate(R.layout.stats_point_list_item_title, null);
                    viewHolder.textView = (CustomizableTextView) convertView.findViewById(R.id.stats_point_list_item_title);
                    break;

            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StatsPointViewHolder) convertView.getTag();
        }

        StatsPointListItem item = (StatsPointListItem) items.get(position);

        switch (type) {

            case ROW_TYPE:

                viewHolder.textView.setText(item.text);
                // The image is hidden only for a null icon id. An id with no mapping still shows
                // the image view, but with the null drawable from getWarningImage.
                if (item.iconId != null) {
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                    viewHolder.imageView.setImageDrawable(getWarningImage(item.iconId));
                } else {
                    viewHolder.imageView.setVisibility(View.GONE);
                }
                break;

            case TITLE_TYPE:

                viewHolder.textView.setText(item.title);
                break;
        }

        return convertView;
    }

    /**
     * Tells the list how many layouts to keep for recycling. It must cover every value that
     * getItemViewType can return.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * Looks up one of the drawables loaded in the constructor. An id not listed here returns null,
     * as does an icon whose load failed.
     */
    public Drawable getWarningImage(int markerId) {

        switch (markerId) {
            case 1048603:
                return accidentIcon;
            case 1048600:
                return controlIcon;
            case 1048610:
                return patrolIcon;
            case 1048611:
                return weatherIcon;
            case 1048602:
                return roadworkIcon;
            case 1048601:
                return warningIcon;
            case 1048596:
                return radarIcon;
            case 1048612:
                return blockadeIcon;
            case 50:
                return limitIcon;
        }
        return null;
    }
}
