/*
 * Bundles a named RouteDeclaration with the Date it was sent and converts all three to and from a
 * DataChunk. The declaration is read back from its own child chunk under route.decl. The time is
 * stored as epoch milliseconds under sent.time. unwrap returns null for a null wrapper.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

import java.util.Date;

public class WebplannerRouteDeclaration implements DataChunk.Serializable {

	public final String name;
	public final RouteDeclaration routeDeclaration;
	public final Date sentTime;
	
	public WebplannerRouteDeclaration(String name, RouteDeclaration routeDeclaration, Date sentTime) {
		super();
		this.name = name;
		this.routeDeclaration = routeDeclaration;
		this.sentTime = sentTime;
	}

	/**
	 * No key here is checked for presence before reading, unlike in WebplannerLastRoute.
	 */
	public WebplannerRouteDeclaration(DataChunk chunk) {
		this.name = chunk.getString("name");
		this.routeDeclaration = new RouteDeclaration(chunk.getChunk("route.decl"));
		this.sentTime = new Date(chunk.getLong("sent.time"));
	}
	
	public static WebplannerRouteDeclaration unwrap(DataChunkWrapper chunkWrapper) {
		return (chunkWrapper != null) ? new WebplannerRouteDeclaration(chunkWrapper.getDataChunk()) : null;
	}	
	
	public String getName() {
		return name;
	}

	public RouteDeclaration getRouteDeclaration() {
		return routeDeclaration;
	}

	public Date getSentTime() {
		return sentTime;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("name", this.name);
		chunk.put("route.decl", this.routeDeclaration);
		// sentTime must be non-null, since getTime() is called on it.
		chunk.put("sent.time", this.sentTime.getTime());
		return chunk;
	}
	
	@Override
	public String toString() {
		return "WebplannerRouteDeclaration [name=" + name + ", routeDeclaration=" + routeDeclaration + ", sentTime="
				+ sentTime + "]";
	}
}
