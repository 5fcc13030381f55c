/*
 * Four int color values for a route fragment, split into base and live, each with a day and a
 * night variant. They are copied into and out of a DataChunk under four matching keys.
 * RouteDefinition loads its "fragmented.route.colors" array through the static array helper.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class RouteFragmentColor implements Serializable{
	public final int baseDay;
	public final int baseNight;
	public final int liveDay;
	public final int liveNight;
	
	public RouteFragmentColor(int baseDay, int baseNight, int liveDay,
			int liveNight) {
		this.baseDay = baseDay;
		this.baseNight = baseNight;
		this.liveDay = liveDay;
		this.liveNight = liveNight;
	}
	  // DataChunk constructor
    public RouteFragmentColor(DataChunk dataChunk) {
    	baseDay = dataChunk.getInt("base.day");
        baseNight = dataChunk.getInt("base.night");
        liveDay = dataChunk.getInt("live.day");
        liveNight = dataChunk.getInt("live.night");
	}
    
    /**
     * A null input array gives null, not an empty array, and RouteDefinition keeps that null in
     * fragmentedRouteColors. Otherwise there is one color per chunk, in the same order.
     */
    public static RouteFragmentColor[] routeFragmentColorsFormArray(DataChunk[] dataChunks) {
    	RouteFragmentColor[] rfc = null;
    	if (dataChunks != null) {
    		rfc = new RouteFragmentColor[dataChunks.length];
	    	for (int i = 0; i < dataChunks.length; i++) {
	    		rfc[i] = new RouteFragmentColor(dataChunks[i]);
	    	}
    	}
    	return rfc;
    }

	public int getBaseDay() {
		return baseDay;
	}

	public int getBaseNight() {
		return baseNight;
	}

	public int getLiveDay() {
		return liveDay;
	}

	public int getLiveNight() {
		return liveNight;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk dc = new DataChunk();
		dc.put("base.day", baseDay);
		dc.put("base.night", baseNight);
		dc.put("live.day", liveDay);
		dc.put("live.night", liveNight);
        return dc;
    }
	
}
