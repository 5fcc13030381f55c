/*
 * Iteration callback that copies each entry of an icon store set into a DataChunkList, using the
 * name from the iteration as the key.
 */
package unnamed;

import com.welrira.model.storage.DataChunkList;
import com.welrira.net.protocol.objects.IconStoreDataSet;
import com.welrira.net.protocol.objects.IconStoreDataWithHash;

/**
 * Adds each icon store of a set to a chunk list, under the store's own name.
 */
public final class ChunkListAdder implements IconStoreDataSet.IterationCallback {
    public final DataChunkList list;
    public final int mode;

    public ChunkListAdder(DataChunkList list, int mode) {
        this.list = list;
        this.mode = mode;
    }

    public void onNextElement(String name, IconStoreDataWithHash value) {
        list.addData(name, value);
    }
}
