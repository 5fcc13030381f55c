/*
 * Shows one badge cell per level in a RecyclerView. Each bind makes the badge a badgeSize square
 * and sets its progress from where the row sits relative to currentLevelIndex. It then sets the
 * name text and, when the level carries icon data, a bitmap from the icon facade. For the current
 * level and the levels after it, turning off the all-badges preference masks the name, marks the
 * badge dummy and picks a day or night text color. Clicks go to the adapter's listener, which each
 * bind wraps together with the row position.
 */
package pl.welrira.roger.ui.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welrira.net.protocol.response.cb.Level;

import java.util.ArrayList;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.ui.views.CustomizableTextView;
import pl.welrira.roger.ui.views.sonar.BitmapIconFacade;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.rysiek.R;

import unnamed.BadgeClickListener;

public class StatsBadgeAdapter extends RecyclerView.Adapter<StatsBadgeAdapter.StatsBadgeHolder> {

    /**
     * Filled once from the constructor argument, so later adds or removes on the caller's list do
     * not change the item count.
     */
    public final ArrayList<Level> levels = new ArrayList<>();
    public final int badgeSize;
    /**
     * Position of the level in progress: rows before it count as completed and rows after it as
     * not reached.
     */
    public final int currentLevelIndex;
    /**
     * Progress shown only on the current level's badge; completed badges get 100 and later ones 0.
     */
    public final int currentProgress;
    public final BitmapIconFacade iconFacade;
    /**
     * Read on every bind, so setting it later only reaches rows bound after that.
     */
    public OnItemClickListener onItemClickListener;

    public StatsBadgeAdapter(ArrayList<Level> levels, int badgeSize,
                             int currentLevelIndex, int currentProgress) {
        this.levels.addAll(levels);
        this.badgeSize = badgeSize;
        this.currentLevelIndex = currentLevelIndex;
        iconFacade = new BitmapIconFacade();
        this.currentProgress = currentProgress;
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    @Override
    public void onBindViewHolder(StatsBadgeHolder holder, int position) {
        // Builds LinearLayout params from the view's current ones and then forces both sides to
        // badgeSize, so every badge is square whatever the layout file says.
        LinearLayout.LayoutParams params
                = new LinearLayout.LayoutParams(holder.badgeView.getLayoutParams());
        params.width = badgeSize;
        params.height = badgeSize;
        holder.badgeView.setLayoutParams(params);
        // The listener gets the position this holder was bound at.
        holder.bind(onItemClickListener, position);
        String badgeName = levels.get(position).getName();
        // The preference is read on each bind, so a change shows as rows are rebound.
        boolean cbEnabled = AppPreferences.getInstance().getPrefEnableAllBadges();
        // Three cases are chosen by position: equal means current, smaller means completed, larger
        // means not reached. For example, with currentLevelIndex 2, rows 0 and 1 get 100, row 2
        // gets currentProgress and rows 3 and up get 0.
        if (position == currentLevelIndex) {
            holder.badgeView.setProgress(currentProgress);
            if (cbEnabled) {
                final int color = ThemeUtils.getThemeColor(holder.badgeName.getContext()
                        .getTheme(), R.attr.stats_points_level_text_color);
                holder.badgeName.setTextColor(color);
                holder.badgeView.setDummy(false);
            } else {
                final int color;
                if (NightModeController.getInstance().isNightMode()) {
                    color = holder.badgeName.getContext().getResources()
                            .getColor(R.color.c15night);
                } else {
                    color = holder.badgeName.getContext().getResources()
                            .getColor(R.color.c19day);
                }
                holder.badgeName.setTextColor(color);
                holder.badgeView.setDummy(true);
                // The real level name is replaced by this mask, so a masked badge never shows its
                // name.
                badgeName = "XXXXX";
            }
        } else if (position <= currentLevelIndex) {
            holder.badgeView.setProgress(100);
            holder.badgeView.setDummy(false);
        } else {
            holder.badgeView.setProgress(0);
            if (cbEnabled) {
                final int color = ThemeUtils.getThemeColor(holder.badgeName.getContext()
                        .getTheme(), R.attr.stats_points_level_text_color);
                holder.badgeName.setTextColor(color);
                holder.badgeView.setDummy(false);
            } else {
                final int color;
                if (NightModeController.getInstance().isNightMode()) {
                    color = holder.badgeName.getContext().getResources()
                            .getColor(R.color.c15night);
                } else {
                    color = holder.badgeName.getContext().getResources()
                            .getColor(R.color.c19day);
                }
                holder.badgeName.setTextColor(color);
                holder.badgeView.setDummy(true);
                badgeName = "XXXXX";
            }
        }
        holder.badgeName.setText(badgeName);

        // setImageBitmap is called only when the level, its icon id and its icon store are all
        // non-null.
        if (levels.get(position) != null &&
                levels.get(position).getIconId() != null &&
                levels.get(position).getIconStore() != null) {
            holder.badgeView.setImageBitmap(iconFacade.getBadgeBitmap(badgeSize,
                    levels.get(position).getIconId(),
                    levels.get(position).getIconStore()));
        }

    }

    @Override
    public StatsBadgeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here because RecyclerView adds the item view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_stats_badge, parent, false);
        StatsBadgeHolder h = new StatsBadgeHolder(v);
        return h;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position that was passed to bind.
     */
    public interface OnItemClickListener {
        public void onItemClick(int pos);
    }

    public static class StatsBadgeHolder extends RecyclerView.ViewHolder {

        public BadgeView badgeView;
        public CustomizableTextView badgeName;

        public StatsBadgeHolder(View itemView) {
            super(itemView);
            badgeView = itemView.findViewById(R.id.view_stats_badge);
            badgeName = itemView.findViewById(R.id.view_stats_badge_name);
        }

        public void bind(final OnItemClickListener clickListener, final int pos) {
            // Only the badge view takes clicks; the name label does not.
            badgeView.setOnClickListener(new BadgeClickListener(clickListener, pos));
        }
    }
}
