/*
 * Holds an owner, a target and a mode. Only mode 3 does work here: it forwards each named chunk
 * from a DataChunkList to the target, treated as a DataPacketExchanger.Receiver.
 */
package unnamed;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkList;
import com.welrira.net.protocol.DataPacketExchanger;

/**
 * Holder whose work depends on the mode it is made with: mode 0 is the ads' timing store (the preferences that keep
 * when each ad and category last showed, and the ids of blocked ads); mode 3 hands each chunk a deserializer reads on
 * to a packet receiver.
 */
public final class AdTimingStore implements DataChunkList.Receiver {
    public final Object owner;
    public final Object target;
    public final int mode;
    /** Mode 0: the SharedPreferences of the last shown times. */
    public final Object preferences;
    /** Mode 0: the list of the ids of blocked ads. */
    public final Object blockedAdIds;

    public AdTimingStore(Object owner, Object target, int mode) {
        this.owner = owner;
        this.target = target;
        this.mode = mode;
        // Both mode 0 fields are the constructor's owner and target under other names, and they
        // are set whatever the mode.
        this.preferences = owner;
        this.blockedAdIds = target;
    }

    public void onNextElement(String name, DataChunk data) {
        if (mode != 3) {
            // Any mode other than 3 fails at once; a mode 0 store, for example, throws with the
            // message "mode 0".
            throw new IllegalStateException("mode " + mode);
        }
        ((DataPacketExchanger.Receiver) target).onNextChunk(name, data);
    }
}
