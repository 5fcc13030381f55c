/*
 * Packet with opcode 1179658 whose body is a list of tile stacks, added one at a time.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.datamodel.maps.compact.SimpleTileStack;
import com.welrira.model.storage.DataChunkList;
import com.welrira.net.protocol.DataPacket;

public class CBMapTilesResponse extends DataPacket {
	
	public CBMapTilesResponse() {
		super(1179658);
        // Installs a DataChunkList as the body that addMapTile's entries go into.
        this.setBody(new DataChunkList());
    }
   
    public void addMapTile(SimpleTileStack data) {
        // Each entry is named from its identifier code, so a code of 42 gives the name "ts.42".
        String tileId = "ts." + data.getIdentifier().getCode();
        this.addObject(tileId, data);
    }
}
