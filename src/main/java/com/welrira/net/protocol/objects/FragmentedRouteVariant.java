/*
 * Holds one route variant split into fragments, with its zoom levels and an aggregation level, and
 * maps it to and from a DataChunk. The arrays are stored and returned as given, not copied, so
 * changes a caller makes through the getters show in this object.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class FragmentedRouteVariant implements DataChunk.Serializable {

    public final RouteFragment[] routeFragments;
    public final short[] zoomLevels;
    public final short aggregationLevel;

    public FragmentedRouteVariant(RouteFragment[] routeFragments, short[] zoomLevels, short aggregationLevel) {
        this.routeFragments = routeFragments;
        this.zoomLevels = zoomLevels;
        this.aggregationLevel = aggregationLevel;
    }

    public FragmentedRouteVariant(DataChunk dataChunk) {
        // Reads the keys toDataChunk writes; fragments go through RouteFragment's array helper.
        this.routeFragments = RouteFragment.routeFragmentsFromArray(dataChunk.getChunkArray("route.fragments"));
        this.zoomLevels = dataChunk.getShortArray("zoom.levels");
        this.aggregationLevel = dataChunk.getShort("aggregation.level");
    }

    /**
     * Null input gives null; otherwise one variant per chunk, in order.
     */
    public static FragmentedRouteVariant[] fragmentedRouteVariantsFromArray(DataChunk[] dataChunks) {
        if (dataChunks != null) {
            FragmentedRouteVariant[] fragmentedRouteVariants = new FragmentedRouteVariant[dataChunks.length];
            for (int i = 0; i < dataChunks.length; i++) {
                fragmentedRouteVariants[i] = new FragmentedRouteVariant(dataChunks[i]);
            }
            return fragmentedRouteVariants;
        }
        return null;
    }

    public short getAggregationLevel() {
        return aggregationLevel;
    }

    public RouteFragment[] getRouteFragments() {
        return routeFragments;
    }

    public short[] getZoomLevels() {
        return zoomLevels;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("route.fragments", routeFragments);
        dataChunk.put("zoom.levels", zoomLevels);
        // aggregationLevel is a primitive short, so a value is always written, zero included.
        dataChunk.put("aggregation.level", aggregationLevel);
        return dataChunk;
    }
}
