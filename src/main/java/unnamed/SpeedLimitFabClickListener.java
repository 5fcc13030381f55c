/*
 * Each instance binds one fixed grid position, so one listener is made per item. The null check
 * lets the adapter leave its item click listener unset without a crash.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitFabAdapter;

/**
 * A tap on one limit of the grid tells the adapter's listener its position.
 */
public final class SpeedLimitFabClickListener implements View.OnClickListener {
    public final SpeedLimitFabAdapter.OnItemClickListener listener;
    public final int position;

    public SpeedLimitFabClickListener(SpeedLimitFabAdapter.OnItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
