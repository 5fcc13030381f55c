/*
 * Holds one AddressStructure under "address.structure"; the one-argument constructor stores it
 * after setting the packet code, and the getter unwraps the stored chunk back into an
 * AddressStructure.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.AddressStructure;

public class GeocodeResponse extends DataPacket {
    public GeocodeResponse(AddressStructure addressStructure) {
        this();

        storage().put("address.structure", addressStructure);
    }

    public GeocodeResponse() {
        super(131142);
    }

    public AddressStructure getAddressStructure() {
        return AddressStructure.unwrap(storage().getChunk("address.structure"));
    }
}
