/*
 * Interface with two ways to consume input: readChunk returns a DataChunk, while readObject
 * delivers to a DataChunkList.Receiver. Both can fail with a JSON syntax error, an early end of
 * input or bad UTF data.
 */
package unnamed;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkList;
import com.welrira.model.storage.JSONDeserializer;

import java.io.EOFException;
import java.io.UTFDataFormatException;

/**
 * Source of chunks for DataChunkDeserializer: binary streams or JSON text.
 */
public interface ChunkReader {
    DataChunk readChunk() throws JSONDeserializer.JSONSyntaxException, EOFException, UTFDataFormatException;

    void readObject(DataChunkList.Receiver receiver) throws JSONDeserializer.JSONSyntaxException, EOFException, UTFDataFormatException;
}
