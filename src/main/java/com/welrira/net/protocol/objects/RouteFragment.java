/*
 * One colored, labelled span of a route, given by start, end and color indices plus per-position
 * details. It is read from and written to a DataChunk. The start and end keys use underscores
 * while the others use dots, and the reader and writer must agree on each spelling.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class RouteFragment implements Serializable {
	
	public final int startIndex;
	public final int endIndex;
	public final int colorIndex;
	public final String label;
	public final RouteFragmentDetail[] fragmentDetails;
	
	public RouteFragment(int startIndex, int endIndex, int colorIndex,
			String label, RouteFragmentDetail[] fragmentDetails) {
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.colorIndex = colorIndex;
		this.label = label;
		this.fragmentDetails = fragmentDetails;
	}
	
	  // DataChunk constructor
    public RouteFragment(DataChunk dataChunk) {
    	startIndex = dataChunk.getInt("start_idx");
		endIndex = dataChunk.getInt("end_idx");
		colorIndex = dataChunk.getInt("color.idx");
		label = dataChunk.getString("label");
    	// Stays null when the "fragment.details" key is absent, since the detail helper maps a
    	// null array to null.
    	fragmentDetails = RouteFragmentDetail.routeFragmentDetailsFormArray(dataChunk.getChunkArray("fragment.details"));
	}
    
    /**
     * Converts each chunk in order. A null input gives null, and an empty input gives an empty
     * array. A null element inside the array is passed to the constructor as is.
     */
    public static RouteFragment[] routeFragmentsFromArray(DataChunk[] routeFragments) {
    	RouteFragment[] rf = null;
    	if (routeFragments != null) {
    		rf = new RouteFragment[routeFragments.length];
	    	for (int i = 0; i < routeFragments.length; i++) {
	    		rf[i] = new RouteFragment(routeFragments[i]);
	    	}
    	}
    	return rf;
    }

	public int getColorIndex() {
		return colorIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public RouteFragmentDetail[] getFragmentDetails() {
		return fragmentDetails;
	}

	public String getLabel() {
		return label;
	}

	public int getStartIndex() {
		return startIndex;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk dc = new DataChunk();
		dc.put("start_idx", startIndex);
		dc.put("end_idx", endIndex);
		dc.put("color.idx", colorIndex);
		dc.put("label", label);
		dc.put("fragment.details", fragmentDetails);
        return dc;
    }
	
}
