/*
 * Immutable stop with a name and a long time value, serialised to a DataChunk under the keys name
 * and time and read back through the chunk constructor.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class PublicTransportStop implements DataChunk.Serializable {
	public final long time;
	
	public final String name;

	/**
	 * Rejects a null name with NullPointerException; time is stored as given.
	 */
	public PublicTransportStop(String name, long time) {
		if (name == null) throw new NullPointerException();
		this.name = name;
		this.time = time;
	}

	public PublicTransportStop(DataChunk data) {
		name = data.getString("name");
		time = data.getLong("time");
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk result = new DataChunk();
		result.put("name", name);
		result.put("time", time);
		return result;
	}
    
    @Override
    public String toString() {
        // Produces text such as PublicTransportStop [name=Central, time=1000].
        return new StringBuffer("PublicTransportStop [name=").append(name)
        .append(", time=").append(time).append("]").toString();
    }
	
}
