/*
 * Describes one route type: a name, an optional description, a numeric identifier, a kind matching
 * the Kinds constants, and a waypoint limit. It converts to and from a DataChunk using the keys
 * name, desc, identifier, kind and waypoint.limit, and the reading and writing sides must keep
 * those keys in step.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class RouteType implements DataChunk.Serializable {
	
	public final String name;
	public final String description;
	public final int identifier;
	public final int kind;
	public final int waypointLimit;
	
	public RouteType(String name, String description, int identifier, int kind,
			int waypointLimit) {
		super();
		// Only this constructor rejects a null name; the DataChunk constructor stores whatever
		// getString returns.
		if (name == null) {
			throw new NullPointerException();
		}
		this.name = name;
		this.description = description;
		this.identifier = identifier;
		this.kind = kind;
		this.waypointLimit = waypointLimit;
	}

	public RouteType(final DataChunk dc) {
		super();
		this.name = dc.getString("name");
		this.description = dc.getString("desc");
		this.identifier = dc.getInt("identifier");
		this.kind = dc.getInt("kind");
		this.waypointLimit = dc.getInt("waypoint.limit");		 
	}

	/**
	 * Returns the description of the type.  
	 * @return <code>null</code> if no description is present.
	 */
	public String getDescription() {
		return description;
	}

	public int getIdentifier() {
		return identifier;
	}

	/**
	 * @see RouteType.Kinds
	 */
	public int getKind() {
		return kind;
	}

	/**
	 * Returns the name of the type.
	 */
	public String getName() {
		return name;
	}

	public int getWaypointLimit() {
		return waypointLimit;
	}
	
	@Override
	public DataChunk toDataChunk() {
		// The description is stored under desc, not description, because that is the key the
		// DataChunk constructor reads.
		DataChunk dc = new DataChunk();
		dc.put("name", this.name);
		dc.put("desc", this.description);
		dc.put("identifier", this.identifier);
		dc.put("kind", this.kind);
		dc.put("waypoint.limit", this.waypointLimit);
		return dc;
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("RouteType [name=");
		buffer.append(name);
		// A null description is skipped in the text, in line with getDescription, where null means
		// that no description is present.
		if (description != null) {
			buffer.append(", desc=");
			buffer.append(description);
		}
		buffer.append(", id=");
		buffer.append(identifier);
		buffer.append(", kind=");
		buffer.append(kind);
		buffer.append(", waypointLimit=");
		buffer.append(waypointLimit);
		buffer.append(']');
		
		return buffer.toString();
	}

	/**
	 * Values meant for kind; neither constructor checks that kind is one of them, so other
	 * integers pass through unchanged.
	 */
	public interface Kinds {
		public static final int BY_CAR = 1;
		public static final int WALKING = 2;
		public static final int PUBLIC_TRANSPORT = 3;
		public static final int BIKE = 4;
	}
}
