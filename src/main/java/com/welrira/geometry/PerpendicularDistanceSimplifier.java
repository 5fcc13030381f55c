/*
 * Drops points that lie within a tolerance of the segment joining their two neighbours. It makes
 * one forward pass over an index array, and removed entries become -1.
 * BasicGeometrySimplifier.simplifyNext calls it on a whole line.
 */
package com.welrira.geometry;

import com.welrira.datamodel.IntLocation;

import java.util.List;

public class PerpendicularDistanceSimplifier {
    /**
     * Example: precision 4 gives 1 << 16 = 65536, and each step up in precision halves the result.
     */
    public static int getTolerance(byte precision) {
        return 1 << (20 - precision);
    }

    public PerpendicularDistanceSimplifier() {
    }

    /**
     * Here a and c are the neighbours and b is the candidate. After a removal the loop skips one
     * more index, so the next candidate's previous neighbour is never an entry already marked -1.
     * This also means two adjacent points are never removed in the same pass. Entries at
     * fromIndex, toIndex-1 and toIndex are never marked.
     */
    public static void removeWithinTolerance(List<IntLocation> points, int[] result, int fromIndex, int toIndex, long sqTolerance) {
        if (fromIndex + 1 == toIndex){
            return;
        }
        int simpleUpperBound = toIndex - 1;
        int i = fromIndex + 1;
        while (i < simpleUpperBound) {
            IntLocation prevPoint = points.get(result[i-1]);
            int lastRelevant = i++;
            IntLocation nextPoint = points.get(result[i]);
            long aLat = (long) prevPoint.getLatitudeUnits();
            long aLon = (long) prevPoint.getLongitudeUnits();
            long cLat = (long) nextPoint.getLatitudeUnits();
            long cLon = (long) nextPoint.getLongitudeUnits();

            long projLon = cLon - aLon;
            long projLat = cLat - aLat;
            double projSqLength = (double) projLon * projLon + (double) projLat * projLat;
            IntLocation currPoint = points.get(result[lastRelevant]);
            int bLat = currPoint.getLatitudeUnits();
            int bLon = currPoint.getLongitudeUnits();
            double score;
            if (projSqLength > Double.MIN_VALUE) {
                double dotProduct = (double) (bLon - aLon) * projLon + (double) (bLat - aLat) * projLat;
                if (dotProduct <= 0.) {
                    score = (double) (aLon - bLon) * (aLon - bLon) + ((double) aLat - bLat) * (aLat - bLat);
                } else if (dotProduct >= projSqLength) {
                    score = (double) (cLon - bLon) * (cLon - bLon) + ((double) cLat - bLat) * (cLat - bLat);
                } else {
                    // (b-a) X (c-a) = |b-a| * |c-a| * sin(phi) - that's the area of a parallelogram,
                    // so the distance is |b-a| * |c-a| * sin(phi) / |b-a|, and that's not too hard to calculate.
                    double projection = (double) (bLon - aLon) * projLat - (double) (bLat - aLat) * projLon;
                    score = (projection * projection) / projSqLength;
                }
            } else {
                score = (double) (aLon - bLon) * (aLon - bLon) + ((double) aLat - bLat) * (aLat - bLat);
            }
            // The comparison is inclusive, so a candidate exactly at the tolerance is removed.
            if (score <= sqTolerance) {
                result[lastRelevant] = -1;
                i++;
            }
        }
    }
}
