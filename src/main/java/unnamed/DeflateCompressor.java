/*
 * Supplies the JDK's zlib-format DeflaterOutputStream for the base compressor to write through. It
 * logs the percentage saved at verbose level under the NET.compression tag.
 */
package unnamed;

import com.welrira.logging.Logger;
import com.welrira.net.protocol.AbstractZCompressor;

import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;

/**
 * zlib compression of packet bodies (algorithm 1, read by ZDecompressor).
 */
public final class DeflateCompressor extends AbstractZCompressor {
    @Override
    public OutputStream createCompressingStream(OutputStream out) {
        // Uses default Deflater settings. The stream must be finished or closed before the zlib
        // trailer is written.
        return new DeflaterOutputStream(out);
    }

    @Override
    public void logSpaceSavings(int savings) {
        Logger.v("NET.compression", "Saved %d%%", savings);
    }
}
