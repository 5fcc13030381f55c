/*
 * Shows speed-limit buttons in a RecyclerView. Each SpeedLimitFabItem becomes a square
 * SpeedLimitView that shows the limit's literal in the item's mode. A click passes the item's
 * position to the adapter's OnItemClickListener. changeList refreshes only the rows whose mode
 * differs.
 */
package pl.welrira.roger.ui.compounds.speedlimit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pl.welrira.roger.ui.views.SpeedLimitView;
import pl.welrira.rysiek.R;

import unnamed.SpeedLimitFabClickListener;

public class SpeedLimitFabAdapter extends RecyclerView.Adapter<SpeedLimitFabAdapter.SpeedLimitFabHolder> {

    public static class SpeedLimitFabHolder extends RecyclerView.ViewHolder {

        public SpeedLimitView limitView;

        public SpeedLimitFabHolder(@NonNull View itemView) {
            super(itemView);
            limitView = itemView.findViewById(R.id.view_speed_limit_fab_limit);
        }

        public void bind(final OnItemClickListener listener, final int position) {
            limitView.setOnClickListener(new SpeedLimitFabClickListener(listener, position));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the same item objects that were passed in, so changeList's mode updates also change
     * them for the caller.
     */
    public final ArrayList<SpeedLimitFabItem> items = new ArrayList<>();
    public OnItemClickListener clickListener;
    public final int itemSize;

    public SpeedLimitFabAdapter(ArrayList<SpeedLimitFabItem> items, int itemSize) {
        this.items.addAll(items);
        this.itemSize = itemSize;
    }

    /**
     * Compares by index over the adapter's own length, so updatedItems must be at least as long.
     * Only modes are copied, never values, and only changed rows are redrawn.
     */
    public void changeList(ArrayList<SpeedLimitFabItem> updatedItems) {
        for (int i = 0; i < items.size(); i++) {
            if (updatedItems.get(i).mode != items.get(i).mode) {
                items.get(i).mode = updatedItems.get(i).mode;
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The listener is read in onBindViewHolder, so rows bound before this call keep the earlier,
     * possibly null, listener until they are rebound.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public SpeedLimitFabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_speed_limit_fab, parent, false);
        return new SpeedLimitFabHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeedLimitFabHolder holder, int position) {
        holder.limitView.setSpeedLimit(items.get(position).value.getLiteral());
        // Copies the existing params and sets both sides to itemSize pixels, so every button is
        // the same square.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.limitView.getLayoutParams());
        layoutParams.height = itemSize;
        layoutParams.width = itemSize;
        holder.limitView.setLayoutParams(layoutParams);
        holder.limitView.changeMode(items.get(position).mode);
        holder.bind(clickListener, position);
    }
}
