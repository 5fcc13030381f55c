/*
 * Marker interface for route settings serializable to a DataChunk; it adds no members.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public interface RouteSettings extends DataChunk.Serializable {
	
}
