/*
 * Contract for handling message objects that are passed in as plain Objects instead of being the
 * receiver. It covers a message from creation and parsing through merging and freezing to
 * comparison and serialization.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ExtensionRegistryLite;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public interface MessageSchema {
    void mergeInto(Object msg, Object b);

    void makeImmutable(Object msg);

    boolean isInitialized(Object msg);

    void mergeFromReader(Object target, CodedInputReader input, ExtensionRegistryLite extensions) throws IOException;

    void mergeFromBytes(Object target, byte[] data, int offset, int length, ParseContext context) throws InvalidProtocolBufferException;

    /**
     * Takes two arguments, so it overloads Object.equals rather than replacing it; the same holds
     * for the one-argument hashCode below.
     */
    boolean equals(Object a, Object b);

    int getSerializedSize(Object msg);

    void writeTo(Object msg, CodedOutputWriter writer) throws IOException;

    int hashCode(Object msg);

    Object newInstance();
}
