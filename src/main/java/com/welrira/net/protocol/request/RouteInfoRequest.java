/*
 * Route request packet whose declaration, point optimisation, throttling and mode are all chosen
 * by the caller and kept under fixed keys. A false flag or a zero mode is stored as null rather
 * than as a value. Each getter turns a null back into false or 0, so the getters return what the
 * constructor was given.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.RouteDeclaration;

public class RouteInfoRequest extends DataPacket implements IRouteRequest {

	public RouteInfoRequest() {
		super(65572);
	}

	public RouteInfoRequest(RouteDeclaration declaration, boolean optimize,
			boolean throttle, int mode) {
		this();
		DataChunk chunk = storage();
		chunk.put("route.dcl", declaration);
		// Example: optimize false stores null under opt.pts, and isOptimizePoints then returns
		// false through its null check.
		chunk.put("opt.pts", optimize ? Boolean.TRUE : null);
		chunk.put("throttle", throttle ? Boolean.TRUE : null);
		chunk.put("mode", mode != 0 ? Integer.valueOf(mode) : null);
	}

	@Override
	public int getMode() {
		Integer i = storage().getInt("mode");
		return i != null ? i : 0;
	}

	@Override
	public boolean isOptimizePoints() {
		Boolean b = storage().getBoolean("opt.pts");
		return b != null && b;
	}

	@Override
	public RouteDeclaration getRouteDeclaration() {
		return new RouteDeclaration(storage().getChunk("route.dcl"));
	}

	@Override
	public void doNotComputeAlternative() {
		RouteDeclaration declaration = RouteDeclaration.unwrap(storage().getChunk("route.dcl"));
		storage().put("route.dcl", new RouteDeclaration(declaration.getRoutePoints(), declaration.getUserLocation(), declaration.getUserLocationIndex(),
				declaration.getKind(), declaration.getTypeId(), declaration.getRouteSettings(), declaration.getStartDate(), Boolean.FALSE,
				declaration.getRecompute(), declaration.getRestrictedDistance()));
	}

	@Override
	public boolean mayThrottle() {
		Boolean b = storage().getBoolean("throttle");
		return b != null && b;
	}

}
