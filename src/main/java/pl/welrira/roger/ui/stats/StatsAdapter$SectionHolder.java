package pl.welrira.roger.ui.stats;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import pl.welrira.roger.ui.views.CustomizableTextView;
import pl.welrira.rysiek.R;

/**
 * Holds the title view of a stats section header.
 */
public class StatsAdapter$SectionHolder extends RecyclerView.ViewHolder {
        public final CustomizableTextView title;

        public StatsAdapter$SectionHolder(View paramView) {
            super(paramView);
            this.title = (CustomizableTextView) paramView.findViewById(R.id.stats_point_list_item_title);
        }
}
