/*
 * The constructor works out the spacing once from the sizes passed in; getItemOffsets then gives
 * every cell the same margins.
 */
package pl.welrira.roger.ui.compounds.speedlimit;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads the speed limit grid over the whole list: the room left beside and between the cells
 * is shared out evenly, half of each share on either side of a cell.
 */
public class SpeedLimitItemDecoration extends RecyclerView.ItemDecoration {
    public final int horizontalSpace;
    public final int verticalSpace;

    public SpeedLimitItemDecoration(int itemWidth, int itemHeight, int listHeight, int listWidth, int columns, int itemCount) {
        // Rows round up: 7 items in 3 columns make 3 rows.
        int rows = (itemCount + columns - 1) / columns;
        // Width 1000 with 3 columns of 300 gives (1000 - 900) / 3 = 33, so 16 px on each side. A
        // grid wider than the list gets 0.
        horizontalSpace = Math.max(0, (listWidth - columns * itemWidth) / columns);
        // With no items there are no rows, and this check avoids dividing by zero.
        verticalSpace = rows > 0 ? Math.max(0, (listHeight - rows * itemHeight) / rows) : 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(horizontalSpace / 2, verticalSpace / 2, horizontalSpace / 2, verticalSpace / 2);
    }
}
