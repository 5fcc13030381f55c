package com.welrira.net.protocol;

import java.util.Hashtable;

/**
 * Packet classes for a single protocol version, indexed by the packet id read from each template
 * packet's header.
 */
public class DataPacketFactory$VersionSpecificPacketFactory {
    public final int version;

    public final Hashtable packetClassesById;

    public DataPacketFactory$VersionSpecificPacketFactory(DataPacket[] packets) {
        // Every instance reports version 3 whatever packets it is given. A second version
        // therefore cannot be added through this constructor without changing it.
        this.version = 3;
        this.packetClassesById = new Hashtable();

        for (int i = 0; i < packets.length; i++) {
            DataPacket packet = packets[i];
            // The id comes from the template's header, so each packet class must set its header
            // while it is being constructed.
            Integer packetId = new Integer(packet.header.getPacketId());

            // Two packet types with the same id would be indistinguishable on the wire, so a
            // duplicate is rejected instead of overwriting.
            if (this.packetClassesById.containsKey(packetId))
                throw new IllegalArgumentException("Duplicate: " + packetId);

            Class packetClass = packet.getClass();
            DataPacket instance;

            // Verifies that the packet class can be instantiated reflectively
            try {
                instance = (DataPacket) packetClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e.toString());
            }

            this.packetClassesById.put(packetId, instance.getClass());
        }

    }
}
