/*
 * Builds a list-bodied packet of tile stacks.
 */
package com.welrira.net.protocol.response;

import com.welrira.datamodel.maps.compact.SimpleTileStack;
import com.welrira.model.storage.DataChunkList;
import com.welrira.net.protocol.DataPacket;

public class MapTilesResponse extends DataPacket {
    public MapTilesResponse() {
        super(131082);
        setBody(new DataChunkList());
    }

    public void addMapTile(SimpleTileStack simpleTileStack) {
        // Each entry is keyed "ts." plus its identifier code, and it relies on the list body set
        // in the constructor.
        addObject("ts." + simpleTileStack.getIdentifier().getCode(), simpleTileStack);
    }
}
