/*
 * Reverses the timestamps' natural order, since b is compared to a; sorting with it puts timestamp
 * 9 before 5.
 */
package unnamed;

import com.welrira.net.protocol.objects.RouteHistoryEntry;

import java.util.Comparator;

/**
 * Orders route history entries newest first.
 */
public final class HistoryEntryComparator implements Comparator<RouteHistoryEntry> {
    public final int mode;

    public HistoryEntryComparator(int mode) {
        this.mode = mode;
    }

    public int compare(RouteHistoryEntry a, RouteHistoryEntry b) {
        return b.getTimestamp().compareTo(a.getTimestamp());
    }
}
