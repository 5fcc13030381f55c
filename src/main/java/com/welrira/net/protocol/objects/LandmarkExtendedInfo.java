/*
 * Carries one optional mall-parking Boolean, stored in a DataChunk under "mall.parking"; a null
 * value is passed to put as is.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class LandmarkExtendedInfo implements DataChunk.Serializable {
	
	public final Boolean mallParking;
	
	public LandmarkExtendedInfo(Boolean mallParking) {
		this.mallParking=mallParking;
	}
	
	public LandmarkExtendedInfo(DataChunk chunk) {
		this.mallParking=chunk.getBoolean("mall.parking");
	}
	
	public Boolean getMallParking() {
		return mallParking;
	}
	
	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk=new DataChunk();
		
		chunk.put("mall.parking",mallParking);

		return chunk;
	}
}
