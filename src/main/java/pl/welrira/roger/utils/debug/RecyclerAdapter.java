/*
 * Binds LogMessage entries to rows inflated from view_log_record, with one holder per row that
 * keeps four text views. The list passed to the constructor is kept by reference, not copied, so
 * swap and put change the caller's list. Neither swap nor put notifies the RecyclerView, so
 * callers must notify the adapter after changing its items.
 */
package pl.welrira.roger.utils.debug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.tellezo.android.utils.logger.LogMessage;
import pl.welrira.rysiek.R;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.LogMessageHolder> {

    /**
     * The only constructor replaces this initial empty list.
     */
    public List items = new ArrayList();

    public RecyclerAdapter(List<LogMessage> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public LogMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_log_record, parent, false);
        return new LogMessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerAdapter.LogMessageHolder holder, int position) {
        // Each item is cast to LogMessage, so any other element type throws ClassCastException
        // when its row is bound.
        holder.timeView.setText(((LogMessage)items.get(position)).getTime());
        holder.levelView.setText(((LogMessage)items.get(position)).getLevel());
        holder.tagView.setText(((LogMessage)items.get(position)).getTag());
        holder.messageView.setText(((LogMessage)items.get(position)).getMessage());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void swap(List<LogMessage> list) {
        // The list is cleared first, so passing this adapter's own items list would leave it
        // empty.
        items.clear();
        items.addAll(list);
    }

    public void put(LogMessage message) {
        // Inserting at index 0 puts the newest message at the top and shifts every existing
        // position down by one.
        items.add(0, message);
    }

    public static class LogMessageHolder extends RecyclerView.ViewHolder {

        public final TextView timeView;
        public final TextView levelView;
        public final TextView tagView;
        public final TextView messageView;

        public LogMessageHolder(@NonNull View itemView) {
            super(itemView);

            CardView cardView = itemView.findViewById(R.id.logRecordCard);
            timeView = itemView.findViewById(R.id.logRecordTime);
            levelView = itemView.findViewById(R.id.logRecordLevel);
            tagView = itemView.findViewById(R.id.logRecordTag);
            messageView = itemView.findViewById(R.id.logRecordMessage);
        }
    }
}
