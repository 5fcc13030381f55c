/*
 * Reduces polylines of IntLocation points by dropping points that lie within a tolerance of the
 * line. It works on an int array of indices into the point list, where a dropped point is marked
 * -1 and the remaining indices are then compacted to the front. simplifyLinestring runs the
 * recursive farthest-point split of simplifySegment over the whole line. simplifyNext instead runs
 * one neighbour-based pass, spread over SimplifyTask chunks on a thread pool when the line is
 * long.
 */
package com.welrira.geometry;

import com.welrira.datamodel.IntLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.SimplifyTask;

public class BasicGeometrySimplifier {
    /**
     * Precondition: result[fromIndex] and result[toIndex] are live indices, and both are kept. The
     * method finds the interior point farthest from the segment. If that distance exceeds
     * sqTolerance it keeps the point and recurses on each side; otherwise it clears the whole
     * interior.
     */
    public static void simplifySegment(List<IntLocation> points, int[] result, int fromIndex, int toIndex, long sqTolerance) {
        int maxIndex = fromIndex;
        double maxDistance = Double.NEGATIVE_INFINITY;
        if (fromIndex + 1 == toIndex)
            return;
        IntLocation fromPoint = points.get(result[fromIndex]);
        IntLocation toPoint = points.get(result[toIndex]);
        long aLat = fromPoint.getLatitudeUnits();
        long aLon = fromPoint.getLongitudeUnits();
        long bLat = toPoint.getLatitudeUnits();
        long bLon = toPoint.getLongitudeUnits();

        long projLon = bLon - aLon;
        long projLat = bLat - aLat;
        // Squares are taken in double so that large unit differences cannot overflow long
        // multiplication.
        double projSqLength = (double) projLon * projLon + (double) projLat * projLat;
        for (int i = fromIndex + 1; i < toIndex; i++) {
            IntLocation currPoint = points.get(result[i]);
            int cLat = currPoint.getLatitudeUnits();
            int cLon = currPoint.getLongitudeUnits();
            double score;
            // A zero-length segment, such as when both endpoints are the same location, has no
            // direction, so the distance to a is used instead.
            if (projSqLength > Double.MIN_VALUE) {
                double dotProduct = (double) (cLon - aLon) * projLon + (double) (cLat - aLat) * projLat;
                // If c's projection falls before a (<= 0) or past b (>= projSqLength), the
                // distance to the nearest endpoint is the distance to the segment.
                if (dotProduct <= 0.) {
                    score = (double) (aLon - cLon) * (aLon - cLon) + ((double) aLat - cLat) * (aLat - cLat);
                } else if (dotProduct >= projSqLength) {
                    score = (double) (bLon - cLon) * (bLon - cLon) + ((double) bLat - cLat) * (bLat - cLat);
                } else {
                    // (b-a) X (c-a) = |b-a| * |c-a| * sin(phi) - that's the area of a parallelogram,
                    // so the distance is |b-a| * |c-a| * sin(phi) / |b-a|, and that's not too hard to calculate.
                    double projection = ((double) (cLon - aLon) * projLat - (double) (cLat - aLat) * projLon);
                    // Example: a=(0,0), b=(10,0), c=(5,3) gives projSqLength 100 and cross product
                    // -30, so score is 900/100 = 9, the square of distance 3.
                    score = (projection * projection) / projSqLength;
                }
            } else {
                score = (double) (aLon - cLon) * (aLon - cLon) + ((double) aLat - cLat) * (aLat - cLat);
            }
            if (score > maxDistance) {
                maxDistance = score;
                maxIndex = i;
            }
        }
        // The comparison is strict, so a point exactly at the tolerance is dropped.
        if (maxDistance > sqTolerance) {
            simplifySegment(points, result, fromIndex, maxIndex, sqTolerance);
            simplifySegment(points, result, maxIndex, toIndex, sqTolerance);
        } else {
            for (int i = fromIndex + 1; i < toIndex; i++){
                result[i] = -1;
            }
        }
    }

    public static boolean isClosed(List<IntLocation> points) {
        int lastIndex = points.size() - 1;
        // Lists of zero or one point count as closed.
        return lastIndex < 1 || points.get(0).equals(points.get(lastIndex));
    }

    /**
     * The tolerance is 1 << (zoom + precision), which simplifyLinestring then squares. For
     * example, zoom 10 and precision 4 give 16384. Lists under two points are returned as the same
     * instance, untrimmed.
     */
    public static List<IntLocation> makeSimple(List<IntLocation> points, byte precision, int zoom) {
        int shift = zoom + precision;
        if (shift > 31) {
            throw new IllegalArgumentException();
        }
        return points.size() < 2 ? points : simplifyLinestring(trimTo(points, precision), 1 << shift);
    }

    public static int[] simplifyFirst(List<IntLocation> points, long sqTolerance) {
        int size = points.size();
        int[] indices = new int[size];
        for (int i = 0; i < size; i++){
            indices[i] = i;
        }
        int newSize = simplifyNext(points, indices, size, sqTolerance);
        int[] copy = new int[newSize];
        System.arraycopy(indices, 0, copy, 0, newSize);
        return copy;
    }

    public static List<IntLocation> simplifyLinestring(List<IntLocation> points, long sqTolerance) {
        // With fewer than three points there is nothing to drop. A closed list yields an empty
        // list; otherwise the input list itself is returned.
        if (points.size() < 3) {
            return isClosed(points) ? Collections.<IntLocation>emptyList() : points;
        }
        int size = points.size();
        int[] result = new int[size];
        for (int i = 0; i < size; i++){
            result[i] = i;
        }
        // The argument is squared here to match the squared distances that simplifySegment
        // compares against.
        simplifySegment(points, result, 0, size - 1, sqTolerance * sqTolerance);
        int next = 0;
        // next never passes i, so clearing result[i] before writing is correct even when next ==
        // i. Example: [0,-1,2,-1,4] becomes [0,2,4,-1,-1] with next 3.
        for (int i = 0; i < size; i++){
            int curr = result[i];
            if (curr != -1) {
                result[i] = -1;
                result[next++] = curr;
            }
        }
        List<IntLocation> outArray = new ArrayList<IntLocation>(next);
        for (int i = 0; i < next; i++) {
            outArray.add(points.get(result[i]));
        }
        return outArray;
    }

    public static int simplifyNext(List<IntLocation> points, int[] result, int expectedSize, long sqTolerance) {
        if (expectedSize < 3) {
            return expectedSize;
        }
        PerpendicularDistanceSimplifier simplifier = new PerpendicularDistanceSimplifier();
        int maxIndex = expectedSize - 1;
        int minIndex = 0;
        long sqTolSq = sqTolerance * sqTolerance;
        // One processor is left free, with at least one thread. Example: maxIndex 3000 with 3
        // threads gives segmentSize 1000, which is above 500, so chunks [0,1000], [1000,2000] and
        // [2000,3000] run in parallel, with neighbouring chunks sharing a boundary index.
        final int NUM_CPUS = Math.max(1, Runtime.getRuntime().availableProcessors() - 1);
        int segmentSize = (int) ((double) (maxIndex - minIndex) / NUM_CPUS + 0.5);
        if (NUM_CPUS > 1 && segmentSize > 500) {
            ExecutorService executor = Executors.newFixedThreadPool(NUM_CPUS);
            List<SimplifyTask> threads = new ArrayList<SimplifyTask>();
            int offset = minIndex;
            for (int i = 0; i < NUM_CPUS && offset < maxIndex; i++) {
                int endPos = Math.min(offset + segmentSize, maxIndex);
                SimplifyTask c = new SimplifyTask(points, result, offset, endPos, sqTolSq);
                offset = endPos;
                threads.add(c);
            }
            try {
                // invokeAll blocks until every task has finished, so the compaction below sees all
                // marks.
                executor.invokeAll(threads);
                executor.shutdown();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            simplifier.removeWithinTolerance(points, result, minIndex, maxIndex, sqTolSq);
        }
        int newSize = 0;
        for (int i = 0; i < result.length; i++) {
            int curr = result[i];
            if (curr != -1) {
                result[i] = -1;
                result[newSize++] = curr;
            }
        }
        return newSize;
    }

    /**
     * Builds a new list holding one trimmed copy of each input point, in the same order.
     */
    public static List<IntLocation> trimTo(List<IntLocation> points, byte precision) {
        List<IntLocation> trimmed = new ArrayList<IntLocation>(points.size());
        for (IntLocation point : points) {
            trimmed.add(point.trimTo(precision));
        }
        return trimmed;
    }
}
