/*
 * Route result with final fields, carried as a DataChunk. The DataChunk constructor reads every
 * field from a named key, and toDataChunk writes each field back under the same key, so the two
 * must stay in step. unwrap maps a wrapper to an instance, or to null. The two shorter
 * constructors chain into the full one and pass null for the fields they lack. calculateDistance
 * and getRouteInfo work from the stored points and cues: they sum point-to-point distances and
 * collect Waypoint cue data into a RouteInfo summary. getHashString renders the route token's
 * digest as hex.
 */
package com.welrira.net.protocol.objects;

import com.pellevio.geom.FPSphericalProjection;
import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.compact.PackedLandmarks;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

import java.util.ArrayList;
import java.util.List;

public class RouteDefinition implements Serializable {

	public final RouteToken routeToken;
	/**
	 * Ordered route geometry; calculateDistance, getRouteSegmentsCount and getRouteInfo's distance
	 * are all derived from it rather than stored.
	 */
	public final PackedLandmarks routePoints;
    public final RoadProperties roadData;
    public final NavigationCue[] navigationCues;
    public final String description;
	public final long travelTime;
    /**
     * Read as 0 from a chunk that lacks this key; travelTime gets no such default.
     */
    public final long freeFlowTravelTime;
	/**
	 * Boxed types, so these may hold null; getRouteInfo passes them on as they are.
	 */
	public final Float cost;
	public final Float fuel;
	public final String provider;
	public final WarningSetWithHash warnings;
	public final Boolean abroad;
	public final int typeId;
	public final String warnMessage;
	/**
	 * Exposed through a getter that hands out a copy, though the public field itself is the live
	 * array.
	 */
	public final int[] viaWaypointOrder;
    public final ParkingSearchResult[] parkings;
    public final RouteDefinitionServerMetaData serverMetaData;
	/**
	 * Primitive, so a chunk without the "ferry" key yields false rather than null.
	 */
	public final boolean ferry;
	
	public final LiveTripProperties liveTripProps;
	public final BaseTripProperties baseTripProps;
	public final RouteToken baseRouteToken;
	public final String label;
	public final String stats;
	public final Boolean liveRoutesComputed;
	public final FragmentedRouteVariant[] fragmentedRouteVariants;
	public final RouteFragmentColor[] fragmentedRouteColors;

    /**
     * Passes a null parkings array and goes through the 17-argument constructor, which also leaves
     * server metadata and every live, base and fragment field null.
     */
    public RouteDefinition(RouteToken routeToken, PackedLandmarks points, RoadProperties roadData, NavigationCue[] navigationCues,
						   String description, long travelTime, long freeFlowTravelTime, Float cost, Float fuel, String provider,
						   WarningSetWithHash warnings, Boolean abroad, int typeId, int[] viaWaypointOrder, String warnMessage,boolean ferry) {
		this(routeToken, points, roadData, navigationCues, description, travelTime, freeFlowTravelTime,  cost, fuel, provider, warnings,
				abroad, typeId, viaWaypointOrder, warnMessage, null, ferry);
	}
    
    /**
     * Recomputed from routePoints on each call; nothing is cached. The unit is whatever
     * FPSphericalProjection.distanceApproximated returns.
     */
    public double calculateDistance(){
    	return calculateDistance(this.routePoints);
    }
    
    /**
     * Chains to the full constructor with null for serverMetaData and the eight fields after
     * ferry.
     */
    public RouteDefinition(RouteToken routeToken, PackedLandmarks points, RoadProperties roadData, NavigationCue[] navigationCues,
						   String description, long travelTime, long freeFlowTravelTime, Float cost, Float fuel, String provider,
						   WarningSetWithHash warnings, Boolean abroad, int typeId, int[] viaWaypointOrder, String warnMessage,
						   ParkingSearchResult[] parkings, boolean ferry) {
		this(routeToken, points, roadData, navigationCues, description, travelTime, freeFlowTravelTime,  cost, fuel, provider, warnings,
				abroad, typeId, viaWaypointOrder, warnMessage, parkings, null, ferry, null, null, 
				null, null, null, null, null, null);
	}

	/**
	 * Sums approximated distances between neighbouring points, walking from the last point back to
	 * the first. With 0 or 1 points the loop never runs and the result is 0. For points A, B, C it
	 * adds dist(C,B) then dist(B,A). A null argument fails on length().
	 */
	public static double calculateDistance(PackedLandmarks routePoints){
        int size = routePoints.length();
		double result = 0;

		if (size > 0) {
                Landmark previousPoint = routePoints.get(size - 1);
                double previousLat = previousPoint.getLatitude();
                double previousLon = previousPoint.getLongitude();

                // Starts at size - 2 because the last point already seeded previousLat and
                // previousLon.
                for (int i = size - 2; i >= 0; i--) {
                    Landmark point = routePoints.get(i);

                    double latitude = point.getLatitude();
                    double longitude = point.getLongitude();

                    result += FPSphericalProjection.distanceApproximated(previousLat, previousLon, latitude, longitude);

                    // The current point becomes the start of the next segment, so each segment is
                    // counted once.
                    previousLat = latitude;
                    previousLon = longitude;
                }
            }
		return result;
	}
	  
    /**
     * Stores every argument by reference, without null checks or array copies; callers keep
     * ownership of the arrays they pass in.
     */
    public RouteDefinition(RouteToken routeToken,
			PackedLandmarks routePoints, RoadProperties roadData,
			NavigationCue[] navigationCues, String description,
			long travelTime, long freeFlowTravelTime, Float cost, Float fuel, String provider,
			WarningSetWithHash warnings, Boolean abroad, int typeId,
			int[] viaWaypointOrder, String warnMessage, ParkingSearchResult[] parkings,
			RouteDefinitionServerMetaData serverMetaData, boolean ferry,
			LiveTripProperties liveTripProps, BaseTripProperties baseTripProps,
			RouteToken baseRouteToken, String label, String stats,
			Boolean liveRoutesComputed,
			FragmentedRouteVariant[] fragmentedRouteVariants,  
			RouteFragmentColor[] fragmentedRouteColors) {
		this.routeToken = routeToken;
		this.routePoints = routePoints;
		this.roadData = roadData;
		this.navigationCues = navigationCues;
		this.description = description;
		this.travelTime = travelTime;
        this.freeFlowTravelTime = freeFlowTravelTime;
        this.cost = cost;
		this.fuel = fuel;
		this.provider = provider;
		this.warnings = warnings;
		this.abroad = abroad;
		this.typeId = typeId;
		this.viaWaypointOrder = viaWaypointOrder;
		this.warnMessage = warnMessage;
        this.parkings = parkings;
        this.serverMetaData = serverMetaData;
		this.ferry = ferry;
		this.liveTripProps = liveTripProps;
		this.baseTripProps = baseTripProps;
		this.baseRouteToken = baseRouteToken;
		this.label = label;
		this.stats = stats;
		this.liveRoutesComputed = liveRoutesComputed;
		this.fragmentedRouteVariants = fragmentedRouteVariants;
		this.fragmentedRouteColors = fragmentedRouteColors;
	}

	/**
	 * Reads the same keys toDataChunk writes. The route token, points, road data and the
	 * "navigation" array are used directly. An absent navigation array fails on its length, while
	 * most other keys may be missing.
	 */
	public RouteDefinition(DataChunk dataChunk) {
    	routeToken = new RouteToken(dataChunk.getChunk("route.token"));
        routePoints = new PackedLandmarks(dataChunk.getChunk("route.pts"));
        roadData = new RoadProperties(dataChunk.getChunk("road.data"));
        DataChunk[] navigationData = dataChunk.getChunkArray("navigation");
        NavigationCue[] cues = new NavigationCue[navigationData.length];
        for (int i = 0; i < cues.length; i++) {
            cues[i] = new NavigationCue(navigationData[i]);
        }
        this.navigationCues = cues;
        
        description = dataChunk.getString("description");
        travelTime = dataChunk.getLong("travel.time");
        // Calls getLong twice: once to test for null, once to take the value. A missing key gives
        // 0.
        freeFlowTravelTime = (dataChunk.getLong("free.flow.travel.time") != null ? dataChunk.getLong("free.flow.travel.time") : 0);
		cost = dataChunk.getFloat("cost");
		fuel = dataChunk.getFloat("fuel");
    	provider = dataChunk.getString("provider");
    	warnings = WarningSetWithHash.unwrap(dataChunk.getChunk("warnings"));
    	abroad = dataChunk.getBoolean("abroad");
    	typeId = dataChunk.getInt("type.id");
    	viaWaypointOrder = dataChunk.getIntArray("via.order");
    	warnMessage = dataChunk.getString("warn.msg");

        // A missing "parkings" key leaves parkings null, not an empty array; getParkings callers
        // must handle null.
        DataChunk [] dchunkArray = dataChunk.getChunkArray("parkings");
        if (dchunkArray != null) {
            parkings = new ParkingSearchResult[dchunkArray.length];
            for (int i = 0; i < parkings.length; i++) {
                parkings[i] = new ParkingSearchResult(dchunkArray[i]);
            }
        } else {
            parkings = null;
        }
        // unwrap returns null for a missing "$$srv.metadata" chunk, so serverMetaData is optional.
        serverMetaData = RouteDefinitionServerMetaData.unwrap(dataChunk.getChunk("$$srv.metadata"));
		ferry = dataChunk.getBoolean("ferry") != null ? dataChunk.getBoolean("ferry") : false;
		
		// These three sub-chunks are optional. Each key is looked up twice, and a missing one
		// leaves its field null.
		liveTripProps = dataChunk.getChunk("live.route.data") != null ?
				new LiveTripProperties(dataChunk.getChunk("live.route.data")) :
				null;
		baseTripProps = dataChunk.getChunk("base.route.data") != null ?
				new BaseTripProperties(dataChunk.getChunk("base.route.data")) :
				null;
		baseRouteToken = dataChunk.getChunk("base.route.token") != null ?
				new RouteToken(dataChunk.getChunk("base.route.token")) :
				null;
		label = dataChunk.getString("label");
		stats = dataChunk.getString("stats");
		liveRoutesComputed = dataChunk.getBoolean("live.routes.computed");
    	fragmentedRouteVariants = FragmentedRouteVariant.fragmentedRouteVariantsFromArray(dataChunk.getChunkArray("fragmented.route.variants"));
    	// The color helper returns null when the array key is absent, so fragmentedRouteColors may
    	// be null.
    	fragmentedRouteColors = RouteFragmentColor.routeFragmentColorsFormArray(dataChunk.getChunkArray("fragmented.route.colors"));
	}
    
	/**
	 * A null wrapper gives null instead of throwing.
	 */
	public static RouteDefinition unwrap(DataChunkWrapper dataChunkWrapper) {
        return dataChunkWrapper != null ? new RouteDefinition(dataChunkWrapper.getDataChunk()) : null;
    }
	
	public RouteToken getBaseRouteToken() {
        return baseRouteToken;
    }
	
	public BaseTripProperties getBaseTripProps() {
        return baseTripProps;
    }
    
    public Float getCost() {
    	return cost;
    }
    
    public String getDescription() {
        return description;
    }
	
    public RouteFragmentColor[] getFragmentedRouteColors() {
        return fragmentedRouteColors;
    }
	
    public FragmentedRouteVariant[] getFragmentedRouteVariants() {
        return fragmentedRouteVariants;
    }
    
    public long getFreeFlowTravelTime() {
        return freeFlowTravelTime;
    }
    
    public Float getFuel() {
    	return fuel;
    }
    
    /**
     * Each byte is masked to 0..255 and padded to two lowercase hex digits, so the text is twice
     * the digest length. For example, byte -6 becomes 250 and then "fa", and byte 5 becomes "05".
     */
    public String getHashString() {
       	byte[] hash = routeToken.getHash().getDigest();
       	StringBuilder sBuilder = new StringBuilder();
       	int i;
       	for (byte b : hash) {
       		i = b & 0xFF;
       		if (i < 0x10) {
       			sBuilder.append('0');
       		}
       		sBuilder.append(Integer.toHexString(i));
       	}
       	return sBuilder.toString();
    }
    
    public String getLabel() {
        return label;
    }
    
    public LiveTripProperties getLiveTripProps() {
    	return liveTripProps;
    }
   
    /**
     * No bounds check; an index outside 0..getNavigationCuesCount()-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public NavigationCue getNavigationCue(int index) {
        return navigationCues[index];
    }

    public int getNavigationCuesCount() {
        return navigationCues.length;
    }

    public ParkingSearchResult[] getParkings() {
        return parkings;
    }

	public String getProvider() {
		return provider;
	}
	
	public RoadProperties getRoadData() {
		return roadData;
	}
	
    /**
     * Returns an abstract description of the route.
     */
    public RouteInfo getRouteInfo() {
    	// the waypoints are collected from the navigation cues
    	List<Waypoint> wptList = new ArrayList<Waypoint> ();
    	// Keeps only cues whose data is a Waypoint, in cue order; any other cue data is skipped.
    	for (NavigationCue c : navigationCues) {
    		if (c.getData() instanceof Waypoint) {
    			wptList.add((Waypoint)c.getData());
    		}
    	}
    	// The distance is recomputed over all points here and narrowed from double to float before
    	// boxing.
    	return new RouteInfo(new WaypointsList(wptList), viaWaypointOrder, typeId, description, travelTime, freeFlowTravelTime, cost, Float.valueOf((float) calculateDistance()), fuel, provider, abroad, warnMessage, ferry);
    }

    public PackedLandmarks getRoutePoints() {
    	return this.routePoints;
    }


    /**
     * Segments are the gaps between consecutive points, so 5 points give 4. An empty point list
     * gives -1.
     */
    public int getRouteSegmentsCount() {
        return routePoints.length() - 1;
    }

    public RouteToken getRouteToken() {
    	return routeToken;
    }
    
    public RouteDefinitionServerMetaData getServerMetaData() {
        return serverMetaData;
    }
    
    public String getStats() {
        return stats;
    }
    
    public long getTravelTime() {
        return travelTime;
    }
	
    public int getTypeId() {
        return typeId;
    }

    /**
     * Returns a fresh copy so callers cannot change the stored order through the result; null
     * stays null.
     */
    public int[] getViaWaypointOrder() {
    	int[] tmp = viaWaypointOrder;
    	if (viaWaypointOrder != null) {
    		tmp = new int[viaWaypointOrder.length];
    		System.arraycopy(viaWaypointOrder, 0, tmp, 0, tmp.length);
    	}
    	return tmp;
    }
    
    public String getWarnMessage() {
    	return warnMessage;
    }
    
    public WarningSetWithHash getWarnings() {
        return warnings;
    }
    
    public boolean hasFerry() {
    	return this.ferry;
    }

	public Boolean hasLiveRoutesComputed() {
        return liveRoutesComputed;
    }

    public Boolean isAbroad() {
        return abroad;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dc = new DataChunk();
        dc.put("route.token", routeToken);
        dc.put("route.pts", routePoints);
        dc.put("road.data", roadData);
        dc.put("navigation", navigationCues);
        dc.put("description", description);
        dc.put("travel.time", travelTime);
		dc.put("free.flow.travel.time", freeFlowTravelTime);
		dc.put("cost", cost);
        dc.put("fuel", fuel);
        dc.put("provider", provider);
        dc.put("warnings", warnings);
        dc.put("abroad", abroad);
        dc.put("type.id", typeId);
        dc.put("via.order", viaWaypointOrder);
        dc.put("warn.msg", warnMessage);
        dc.put("parkings", parkings);
        dc.put("$$srv.metadata", serverMetaData);
        dc.put("ferry", ferry);
        dc.put("live.route.data", liveTripProps);
        dc.put("base.route.data", baseTripProps);
        dc.put("base.route.token", baseRouteToken);
        dc.put("label", label);
        dc.put("stats", stats);
        dc.put("live.routes.computed", liveRoutesComputed);
        dc.put("fragmented.route.variants", fragmentedRouteVariants);
        dc.put("fragmented.route.colors", fragmentedRouteColors);
        return dc;
    }
    
    @Override
    public String toString() {
    	// Covers only the scalar and summary fields; route points, cues, warnings and parkings are
    	// left out.
    	StringBuffer sb = new StringBuffer();
    	sb.append("RouteDefinition [description=").append(description)
    	.append(", travelTime=").append(travelTime)
    	.append(", cost=").append(cost)
    	.append(", fuel=").append(fuel)
    	.append(", provider=").append(provider)
    	.append(", typeId=").append(typeId)
    	.append(", hasFerry=").append(ferry)
    	.append(", liveTripProps=").append(liveTripProps)
    	.append(", baseTripProps=").append(baseTripProps)
    	.append(", baseRouteToken=").append(baseRouteToken)
    	.append(", label=").append(label)
    	.append(", stats=").append(stats)
    	.append(", liveRoutesComputed=").append(liveRoutesComputed)
    	.append("]");
    	return sb.toString();
    }
}
