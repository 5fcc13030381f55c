/*
 * Builds per-tile road geometry and keeps it in cachedTiles. prepare walks the tile codes covering
 * a bounding box and skips missing ones. For each tile not yet cached, it lists the tile's roads
 * into a new TileGeometry, keeps only each road key's edges with the greatest link key, and joins
 * neighbouring edges around each key. It then adds labels and pins and stores the result.
 * getSegments reads the same map, so it only returns edges for tiles that prepare has already
 * built.
 */
package com.welrira.datamodel.geometry.tiles;

import com.welrira.datamodel.maps.BoundingBox;
import com.welrira.datamodel.maps.compact.TileCache;
import com.welrira.datamodel.maps.compact.TileIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GeometryUtils;
import unnamed.LandmarkContainer;
import unnamed.Point2;
import unnamed.RoadEdge;
import unnamed.RoadKey;
import unnamed.TileGeometry;

public class GeometryCache {

    /**
     * Keyed by a TileIdentifier made from the tile code and the tile cache's level; prepare adds
     * one entry for each tile it builds.
     */
    public final HashMap<TileIdentifier, TileGeometry> cachedTiles = new HashMap<>();

    public GeometryCache() {
    }

    /**
     * Wraps the tile's edges, taken in sortedByKey order, in a new LandmarkContainer on every
     * call; a tile that has not been prepared, or was skipped as missing, yields an empty list.
     */
    public Iterable<? extends Iterable<RoadSegment>> getSegments(TileIdentifier tile) {
        TileGeometry tileGeometry = cachedTiles.get(tile);

        if (tileGeometry != null) {
            LandmarkContainer map = new LandmarkContainer(tileGeometry.index.sortedByKey.values(), 1);
            return map;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * A tile already in the cache is reused as it is, so an attrProvider passed on a later call
     * has no effect on it.
     */
    public void prepare(final TileCache tileCache, BoundingBox boundingBox, RoadDrawingAttributeProvider attrProvider) {
        for (int code : tileCache.getTileCodesFor(boundingBox)) {
            // Missing tiles get no cache entry, so they are looked at again on every call.
            if (tileCache.isMissing(code)) {
                continue;
            }

            final TileIdentifier tile = new TileIdentifier(code, tileCache.getLevel());

            TileGeometry tileGeometry = cachedTiles.get(tile);

            if (tileGeometry == null) {
                tileGeometry = new TileGeometry(tile, attrProvider);
                // The new geometry is passed as the receiver of the tile's road features, which
                // fill its index before the passes below.
                tileCache.getRoadsLayer().listFeatures(tile.getCode(), tileGeometry);

                // keep only the edges whose link key is the highest for each road key
                for (Map.Entry<RoadKey, List<RoadEdge>> v : tileGeometry.index.byKey.entrySet()) {
                    List<RoadEdge> l = v.getValue();
                    List<RoadEdge> cleaned = new ArrayList<>();

                    // Keeps a running best: a greater key clears the list, an equal key joins it,
                    // and a smaller key is dropped. Example: keys 3, 5, 5, 2 give [3], then [5],
                    // then [5, 5], and 2 is skipped, so both key-5 edges stay in their input
                    // order.
                    for (RoadEdge segment : l) {
                        if (cleaned.isEmpty())
                            cleaned.add(segment);
                        else {
                            int cmp = segment.link.key.compareTo(cleaned.get(0).link.key);

                            if (cmp >= 0) {
                                if (cmp > 0)
                                    cleaned.clear();

                                cleaned.add(segment);
                            }
                        }
                    }

                    // The list is rewritten in place, so the map entry keeps the same list object
                    // and the map is not changed while its entries are iterated.
                    l.clear();
                    l.addAll(cleaned);
                }

                // join neighbouring edges sorted by angle around each road key
                for (Map.Entry<RoadKey, List<RoadEdge>> v : tileGeometry.index.byKey.entrySet()) {
                    RoadKey key = v.getKey();
                    List<RoadEdge> l = v.getValue();

                    // Scratch output buffers for the intersection calls, allocated once per road
                    // key and reused for each pair of edges.
                    float[] xymm1a = new float[2];
                    float[] xymm2a = new float[2];
                    float[] xym = new float[2];

                    // A single edge has no neighbour to join with.
                    if (l.size() > 1) {
                        // After sorting, each edge is paired with the one before it, and the first
                        // edge is paired with the last, so the list is treated as a ring.
                        Collections.sort(l);

                        RoadEdge last = null;

                        for (RoadEdge segment : l) {
                            double angleDiff;
                            // Adding 2π on the wrap-around pair keeps that difference positive.
                            // Example: angles 6.0 for the last edge and 0.2 for the first give 2π
                            // + 0.2 − 6.0 ≈ 0.48.
                            if (last == null) {
                                last = l.get(l.size() - 1);
                                angleDiff = 2 * Math.PI;
                            } else
                                angleDiff = 0;

                            double d = angleDiff + segment.angle - last.angle;

                            // Gaps wider than π are not intersected. Both edges get a shared
                            // midpoint halfway between last's start and segment's end, and only
                            // last is marked bridged.
                            if (d > Math.PI) {
                                last.midpoint = segment.midpoint = new Point2(
                                        (last.startPoint.x + segment.endPoint.x) / 2, (last.startPoint.y + segment.endPoint.y) / 2);
                                last.bridged = true;
                                segment.bridged = false;
                            } else if (d > 0) {
                                // Each link holds two edges, and this picks the one that is not
                                // the current edge.
                                RoadEdge lastPrev = last.link.first == last ? last.link.second : last.link.first;
                                RoadEdge segmentNext = segment.link.first == segment ? segment.link.second : segment.link.first;

                                // A null result is treated the same as no intersection. The point
                                // is built from the output array as (xym[1], xym[0]).
                                Boolean intersects = GeometryUtils.segmentsIntersect(last.startPoint, lastPrev.endPoint, segment.endPoint, segmentNext.startPoint, xym);

                                if (intersects != null && intersects) {
                                    last.startPoint = segment.endPoint = new Point2(xym[1], xym[0]);
                                } else {
                                    // Fallback for when the two edge lines do not meet: each edge
                                    // is intersected with the line from the key to the other
                                    // edge's origin. Each edge is moved only if its own test
                                    // succeeds.
                                    Boolean intersectsa1 = GeometryUtils.segmentsIntersect(key, segmentNext.origin, last.startPoint, lastPrev.endPoint, xymm1a);
                                    Boolean intersectsa2 = GeometryUtils.segmentsIntersect(key, lastPrev.origin, segment.endPoint, segmentNext.startPoint, xymm2a);

                                    if (intersectsa1 != null && intersectsa1) {
                                        last.startPoint = new Point2(xymm1a[1], xymm1a[0]);
                                    }

                                    if (intersectsa2 != null && intersectsa2) {
                                        segment.endPoint = new Point2(xymm2a[1], xymm2a[0]);
                                    }
                                }
                            }

                            last = segment;
                        }
                    }
                }

                // Labels and pins are created once per tile build, after both edge passes have
                // finished.
                tileGeometry.labels.addAll(tileGeometry.labelFactory.create(60, 4, 2));
                tileGeometry.pins.addAll(tileGeometry.pinFactory.create(30, 5, 4));

                // The entry is stored only after all processing, so a build that throws leaves the
                // tile uncached.
                cachedTiles.put(tile, tileGeometry);
            }
        }
    }

}
