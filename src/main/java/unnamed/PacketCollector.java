/*
 * Receiver that the exchanger calls in sequence. onPacketStarted opens a fresh chunk list,
 * onNextChunk appends to it, and onPacketBroken drops both the header and the chunks. After a
 * finished packet, the header and chunks stay in the fields for the caller to read.
 */
package unnamed;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkList;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DataPacketExchanger;

/**
 * Gathers one received packet's header and chunks, for DataPacketFactory.create.
 */
public final class PacketCollector implements DataPacketExchanger.Receiver {
    public final DataPacketExchanger exchanger;
    public final int mode;
    public DataPacket.Header header;
    public DataChunkList chunks;

    public PacketCollector(DataPacketExchanger exchanger, int mode) {
        this.exchanger = exchanger;
        this.mode = mode;
    }

    public void onPacketStarted(DataPacket.Header packetHeader) {
        header = packetHeader;
        chunks = new DataChunkList();
    }

    public void onNextChunk(String chunkId, DataChunk data) {
        // onPacketStarted must run first, because chunks is null until then.
        chunks.addDataChunk(chunkId, data);
    }

    public void onPacketFinished() {
    }

    public void onPacketBroken() {
        header = null;
        chunks = null;
    }
}
