/*
 * Plain fields with no logic, set by whoever builds a row.
 */
package unnamed;

import android.widget.ImageView;

import pl.welrira.roger.ui.views.CustomizableTextView;

/**
 * The views of one points list row; a title row has no image.
 */
public final class StatsPointViewHolder {
    public CustomizableTextView textView;
    public ImageView imageView;
}
