package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Collects an encoded packet body in memory, so that its size is known before it is sent.
 */
public final class MeasuringByteStream extends ByteArrayOutputStream {
}
