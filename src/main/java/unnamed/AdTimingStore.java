package unnamed;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkList;
import com.welrira.net.protocol.DataPacketExchanger;

/**
 * Callback whose work depends on the mode it is made with; mode 3 hands each chunk a deserializer
 * reads on to a packet receiver.
 */
public final class AdTimingStore implements DataChunkList.Receiver {
    public final Object owner;
    public final Object target;
    public final int mode;

    public AdTimingStore(Object owner, Object target, int mode) {
        this.owner = owner;
        this.target = target;
        this.mode = mode;
    }

    public void onNextElement(String name, DataChunk data) {
        if (mode != 3) {
            throw new IllegalStateException("mode " + mode);
        }
        ((DataPacketExchanger.Receiver) target).onNextChunk(name, data);
    }
}
