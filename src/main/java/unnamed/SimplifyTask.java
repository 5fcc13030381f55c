/*
 * Packages one call to PerpendicularDistanceSimplifier.removeWithinTolerance over the index range
 * start to end, so that parts of a point list can be simplified through an executor; call always
 * returns null.
 */
package unnamed;

import com.welrira.geometry.PerpendicularDistanceSimplifier;

import java.util.List;
import java.util.concurrent.Callable;

public final class SimplifyTask implements Callable<Object> {
    public final int start;
    public final int end;
    public final int[] indices;
    public final List points;
    public final long tolerance;

    public SimplifyTask(List list, int[] iArr, int i, int i2, long j) {
        this.points = list;
        this.indices = iArr;
        this.start = i;
        this.end = i2;
        this.tolerance = j;
    }

    public final Object call() {
        PerpendicularDistanceSimplifier.removeWithinTolerance(this.points, this.indices, this.start, this.end, this.tolerance);
        return null;
    }
}
