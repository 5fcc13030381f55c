/*
 * Holds two byte counters that are updated under the object's lock and are saved to and restored
 * from a DataChunk under the keys "read.bytes" and "written.bytes".
 */
package pl.welrira.roger.utils;

import com.welrira.model.storage.DataChunk;

/**
 * Bytes the app has read from and written to the server, kept across starts.
 */
public class NetworkStats implements DataChunk.Serializable {

    /**
     * Fields are public but changed only through the synchronized adders, so updates from several
     * threads do not get lost.
     */
    public long readBytes;
    public long writtenBytes;

    public NetworkStats() {
    }

    public NetworkStats(DataChunk dc) {
        // A null value from the chunk counts as zero, so a chunk missing either key still loads.
        Long read = dc.getLong("read.bytes");
        Long written = dc.getLong("written.bytes");
        this.readBytes = read != null ? read : 0L;
        this.writtenBytes = written != null ? written : 0L;
    }

    public synchronized void addRead(long delta) {
        readBytes += delta;
    }

    public synchronized void addWritten(long delta) {
        writtenBytes += delta;
    }

    public synchronized long getReadBytes() {
        return readBytes;
    }

    public synchronized long getWrittenBytes() {
        return writtenBytes;
    }

    @Override
    public synchronized DataChunk toDataChunk() {
        DataChunk dc = new DataChunk();
        dc.put("read.bytes", readBytes);
        dc.put("written.bytes", writtenBytes);
        return dc;
    }
}
