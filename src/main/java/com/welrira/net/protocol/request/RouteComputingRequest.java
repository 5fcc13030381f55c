/*
 * Request packet that stores one route declaration under route.dcl and answers the route-request
 * interface with fixed values: mode 0, no point optimisation and no throttling. Each read builds a
 * new RouteDeclaration from the stored chunk.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.RouteDeclaration;

public class RouteComputingRequest extends DataPacket implements IRouteRequest {

	public RouteComputingRequest() {
		super(65543);
	}

	public RouteComputingRequest(RouteDeclaration declaration) {
		this();
		storage().put("route.dcl", declaration);
	}

	@Override
	public int getMode() {
		return 0;
	}

	@Override
	public boolean isOptimizePoints() {
		return false;
	}

	@Override
	public RouteDeclaration getRouteDeclaration() {
		return new RouteDeclaration(storage().getChunk("route.dcl"));
	}

	/**
	 * Copies every field of the stored declaration except the one between the start date and
	 * recompute, which is set to Boolean.FALSE. The copy then replaces the stored entry.
	 */
	@Override
	public void doNotComputeAlternative() {
		RouteDeclaration declaration = RouteDeclaration.unwrap(storage().getChunk("route.dcl"));
		storage().put("route.dcl", new RouteDeclaration(declaration.getRoutePoints(), declaration.getUserLocation(), declaration.getUserLocationIndex(), 
				declaration.getKind(), declaration.getTypeId(), declaration.getRouteSettings(), declaration.getStartDate(), Boolean.FALSE, 
				declaration.getRecompute(), declaration.getRestrictedDistance()));
	}

	@Override
	public boolean mayThrottle() {
		return false;
	}

}
