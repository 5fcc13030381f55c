/*
 * Holds an ordered list of RouteType entries, stored in a DataChunk as a chunk array under
 * route.types and rebuilt element by element by parseTypes.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

public class RouteTypesCollection extends AbstractList<RouteType> {

	/**
	 * Shared instance with no types, usable wherever an empty collection is needed.
	 */
	public static final RouteTypesCollection EMPTY = new RouteTypesCollection(new RouteType[0]);
	
	public RouteTypesCollection(RouteType[] types) {
		super(types);
	}

	public RouteTypesCollection(DataChunk data) {
		super(parseTypes(data));
	}
	
	private static RouteType[] parseTypes(DataChunk data) {
		final DataChunk[] typesData = data.getChunkArray("route.types");
		final int length = typesData.length;
		final RouteType[] result = new RouteType[length];
		for (int i=0;i<length;++i) {
			result[i] = new RouteType(typesData[i]);
		}
		return result;
	}

	public static RouteTypesCollection unwrap(DataChunkWrapper wrapper) {
		return wrapper != null ? new RouteTypesCollection(wrapper.getDataChunk()) : null;
	}
	
	/**
	 * Linear scan that returns the first type with a matching identifier, so with duplicates the
	 * earliest one wins; a null identifier or no match gives null.
	 */
	public RouteType lookup(Integer identifier) {
		if (identifier != null) {
			int id = identifier.intValue();
			for (RouteType type : this) {
				if (type.getIdentifier() == id) {
					return type;
				}
			}
		}
		return null;
	}
	
	@Override
	public DataChunk toDataChunk() {
		return put(new DataChunk(), "route.types");
	}
}
