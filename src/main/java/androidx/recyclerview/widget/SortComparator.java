/*
 * Compares items in one of two ways chosen by kind: kind 0 orders IntPair values by first and then
 * by second, and any other kind orders GapWorker tasks.
 */
package androidx.recyclerview.widget;

import unnamed.IntPair;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int kind = this.kind;
        int result = 0;
        switch (kind) {
            case 0:
                IntPair left = (IntPair) obj;
                IntPair right = (IntPair) obj2;
                // The subtraction gives the sign. For example, (3,5) against (3,2) has equal
                // firsts, so 5-2=3 and the first pair sorts after.
                int diff = left.first - right.first;
                return diff == 0 ? left.second - right.second : diff;
            default:
                GapWorker.Task task = (GapWorker.Task) obj;
                GapWorker.Task other = (GapWorker.Task) obj2;
                // tasks without a view go last
                if ((task.view == null) != (other.view == null)) {
                    return task.view == null ? 1 : -1;
                }
                // Immediate tasks come before non-immediate ones.
                boolean immediate = task.immediate;
                if (immediate != other.immediate) {
                    return immediate ? -1 : 1;
                }
                // The operands are reversed so that higher viewVelocity sorts first. For example,
                // 10 against 4 gives 4-10=-6, so the task with 10 comes first. Ties then put the
                // smaller distanceToItem first, and full ties return 0.
                int velocityDiff = other.viewVelocity - task.viewVelocity;
                if (velocityDiff != 0) {
                    return velocityDiff;
                }
                int distanceDiff = task.distanceToItem - other.distanceToItem;
                if (distanceDiff != 0) {
                    result = distanceDiff;
                }
                return result;
        }
    }
}
