package pl.welrira.roger.ui.stats;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import pl.welrira.roger.ui.views.CustomizableTextView;
import pl.welrira.rysiek.R;

/**
 * Holds the text and optional icon of a stats row.
 */
public class StatsAdapter$RowHolder extends RecyclerView.ViewHolder {
        public final CustomizableTextView text;
        public final ImageView image;

        public StatsAdapter$RowHolder(View paramView) {
            super(paramView);

            text = (CustomizableTextView) paramView.findViewById(R.id.stats_point_list_item_row_text);
            image = (ImageView) paramView.findViewById(R.id.stats_point_list_item_row_image);
        }
}
