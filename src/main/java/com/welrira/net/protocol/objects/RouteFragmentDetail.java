/*
 * Pairs a position index with a color index for a route fragment. The pair round-trips through a
 * DataChunk under "pos.idx" and "color.idx". The static helper builds the array that RouteFragment
 * reads from "fragment.details".
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class RouteFragmentDetail implements Serializable {
	public final int positionsIndex;
	public final int colorIndex;

	public RouteFragmentDetail(int positionsIndex, int colorIndex) {
		this.positionsIndex = positionsIndex;
		this.colorIndex = colorIndex;
	}

	   // DataChunk constructor
    public RouteFragmentDetail(DataChunk dataChunk) {
    	positionsIndex = dataChunk.getInt("pos.idx");
    	colorIndex = dataChunk.getInt("color.idx");
	}
    
    /**
     * Null input gives null; otherwise there is one detail per chunk, with order kept.
     */
    public static RouteFragmentDetail[] routeFragmentDetailsFormArray(DataChunk[] routeFragmentDetails) {
    	RouteFragmentDetail[] rfd = null;
    	if (routeFragmentDetails != null) {
    		rfd = new RouteFragmentDetail[routeFragmentDetails.length];
	    	for (int i = 0; i < routeFragmentDetails.length; i++) {
	    		rfd[i] = new RouteFragmentDetail(routeFragmentDetails[i]);
	    	}
    	}
    	return rfd;
    }

	public int getColorIndex() {
		return colorIndex;
	}

	public int getPositionsIndex() {
		return positionsIndex;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk dc = new DataChunk();
		dc.put("pos.idx", positionsIndex);
		dc.put("color.idx", colorIndex);
        return dc;
    }
	
}
