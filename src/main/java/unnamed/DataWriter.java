/*
 * Every write can fail with IOException, which callers must handle or pass on. flush is a separate
 * call from the writes.
 */
package unnamed;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkList;

import java.io.IOException;

/**
 * Target format of DataChunkSerializer.
 */
public interface DataWriter {
    void writeChunk(DataChunk chunk) throws IOException;

    /** The entry count, then each entry's name and chunk. */
    void writeList(DataChunkList list) throws IOException;

    void flush() throws IOException;
}
