/*
 * Feeds a RecyclerView from a StatsListItem list. Each item's type picks one of two row kinds: 0
 * is a section title showing name, and 1 is a row showing entry plus an optional icon. The
 * constructor loads nine warning icons from SVG resources once, picking day or night variants from
 * the current night-mode state. onBindViewHolder maps each row's iconId to one of these shared
 * drawables. getItemViewType drives both onCreateViewHolder and onBindViewHolder, so the holder
 * created for a type is the one cast when binding.
 */
package pl.welrira.roger.ui.stats;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.SVGUtils;
import pl.welrira.rysiek.R;

import pl.welrira.roger.ui.views.CustomizableTextView;
public class StatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A new list holding the same item references as the constructor argument, so later additions
     * to or removals from the caller's list are not seen here.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Null when its SVG could not be loaded; a row mapped to it then shows no drawable.
     */
    public final Drawable restrictionIcon;
    public final Drawable blockadeIcon;
    public final Drawable roadworkIcon;
    public final Drawable weatherIcon;
    public final Drawable attentionIcon;
    public final Drawable accidentIcon;
    public final Drawable patrolIcon;
    public final Drawable fotoradarIcon;
    public final Drawable kontrolaIcon;

    public StatsAdapter(ArrayList<StatsListItem> list, Context context) {
        items.addAll(list);

        Drawable fotoradarDrawable = null;
        Drawable kontrolaDrawable = null;
        Drawable patrolDrawable = null;
        Drawable accidentDrawable = null;
        Drawable attentionDrawable = null;
        Drawable weatherDrawable = null;
        Drawable roadworkDrawable = null;
        Drawable blockadeDrawable = null;
        Drawable restrictionDrawable = null;

        // The nine loads run in order inside one try. If one throws, it and every icon after it
        // stay null, while those already loaded are kept. For example, a failure on the patrol
        // icon leaves fotoradar and kontrola set and the other seven null.
        try {
            // Each path depends on the night-mode flag at construction; the icons are not reloaded
            // if the flag changes later.
            fotoradarDrawable = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_fotoradar, NightModeController.getInstance().isNightMode()));
            kontrolaDrawable = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_kontrola, NightModeController.getInstance().isNightMode()));
            patrolDrawable = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_patrol, NightModeController.getInstance().isNightMode()));
            accidentDrawable = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_wypadek, NightModeController.getInstance().isNightMode()));
            attentionDrawable = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_uwaga, NightModeController.getInstance().isNightMode()));
            weatherDrawable = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_pogoda, NightModeController.getInstance().isNightMode()));
            roadworkDrawable = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_remont, NightModeController.getInstance().isNightMode()));
            blockadeDrawable = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_blokada, NightModeController.getInstance().isNightMode()));
            restrictionDrawable = SVGUtils.getDrawableFromSVG(SVGUtils.getSVGResourcePath(context, R.string.stats_warning_ograniczenia, NightModeController.getInstance().isNightMode()));
        } catch (Exception e) {
        }

        // Assigned only after the try, so each final field is definitely assigned exactly once
        // whatever the load outcome.
        fotoradarIcon = fotoradarDrawable;
        kontrolaIcon = kontrolaDrawable;
        patrolIcon = patrolDrawable;
        accidentIcon = accidentDrawable;
        attentionIcon = attentionDrawable;
        weatherIcon = weatherDrawable;
        roadworkIcon = roadworkDrawable;
        blockadeIcon = blockadeDrawable;
        restrictionIcon = restrictionDrawable;
    }

    @Override
    public int getItemCount() {
        // Counts section titles and rows alike, since both are kept in the one list.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item must carry type 0 or 1, because onCreateViewHolder builds no holder for any
        // other value.
        return ((StatsListItem) items.get(position)).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on onCreateViewHolder having produced the matching holder class for
        // the same type.
        switch (getItemViewType(position)) {
            case 0:
                ((StatsAdapter.SectionHolder) holder).title.setText(((StatsListItem) items.get(position)).name);

                break;
            case 1:
                // iconId is compared with null, so it is a boxed value; a null hides the image
                // entirely, and a non-null value is unboxed by the switch below.
                if (((StatsListItem) items.get(position)).iconId != null) {
                    ImageView image = ((StatsAdapter.RowHolder) holder).image;
                    image.setVisibility(View.VISIBLE);
                    Drawable icon;

                    // Only nine ids resolve to a drawable: 50 and eight in the 1048594–1048612
                    // range. The other listed ids and any unknown id give a null drawable, which
                    // leaves the image view visible but empty.
                    switch (((StatsListItem) items.get(position)).iconId) {
                        case 50:
                            icon = restrictionIcon;
                            break;
                        case 1048594:
                            icon = null;
                            break;
                        case 1048595:
                            icon = null;
                            break;
                        case 1048596:
                            icon = fotoradarIcon;
                            break;
                        case 1048597:
                            icon = null;
                            break;
                        case 1048598:
                            icon = null;
                            break;
                        case 1048599:
                            icon = null;
                            break;
                        case 1048600:
                            icon = kontrolaIcon;
                            break;
                        case 1048601:
                            icon = attentionIcon;
                            break;
                        case 1048602:
                            icon = roadworkIcon;
                            break;
                        case 1048603:
                            icon = accidentIcon;
                            break;
                        case 1048604:
                            icon = null;
                            break;
                        case 1048605:
                            icon = null;
                            break;
                        case 1048606:
                            icon = null;
                            break;
                        case 1048607:
                            icon = null;
                            break;
                        case 1048608:
                            icon = null;
                            break;
                        case 1048609:
                            icon = null;
                            break;
                        case 1048610:
                        icon = patrolIcon;
                        break;
                        case 1048611:
                            icon = weatherIcon;
                            break;
                        case 1048612:
                            icon = blockadeIcon;
                            break;
                        default:
                            icon = null;
                            break;
                    }

                    // Set on every bind, even when null, so a recycled holder does not keep the
                    // drawable from an earlier row.
                    image.setImageDrawable(icon);
                } else {
                    ((StatsAdapter.RowHolder) holder).image.setVisibility(View.GONE);
                }

                ((StatsAdapter.RowHolder) holder).text.setText(((StatsListItem) items.get(position)).entry);

                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        switch (viewType) {
            case 0:
                return new StatsAdapter.SectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stats_point_list_item_title, parent, false));
            case 1:
                return new StatsAdapter.RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stats_point_list_item_row, parent, false));
        }

        return null;
    }

    /**
     * Row layout: a text for the entry and an image slot that onBindViewHolder shows or hides for
     * each item.
     */
    public static class RowHolder extends RecyclerView.ViewHolder {
            public final CustomizableTextView text;
            public final ImageView image;

            public RowHolder(View itemView) {
                super(itemView);

                text = (CustomizableTextView) itemView.findViewById(R.id.stats_point_list_item_row_text);
                image = (ImageView) itemView.findViewById(R.id.stats_point_list_item_row_image);
            }
    }

    public static class SectionHolder extends RecyclerView.ViewHolder {
            public final CustomizableTextView title;

            public SectionHolder(View itemView) {
                super(itemView);
                this.title = (CustomizableTextView) itemView.findViewById(R.id.stats_point_list_item_title);
            }
    }
}
