/*
 * Serializes one crash-report binary image for the Firebase encoders framework, writing its base
 * address, size, name and UUID under fixed field names. INSTANCE is a single shared encoder with
 * no state, and the descriptors are built once and reused on every call.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class BinaryImageEncoder implements ObjectEncoder {
    public static final BinaryImageEncoder INSTANCE = new BinaryImageEncoder();
    public static final FieldDescriptor baseAddressField = FieldDescriptor.of("baseAddress");
    public static final FieldDescriptor sizeField = FieldDescriptor.of("size");
    public static final FieldDescriptor nameField = FieldDescriptor.of("name");
    public static final FieldDescriptor uuidField = FieldDescriptor.of("uuid");

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object encoderContext) throws IOException {
        // Both casts throw ClassCastException if the framework passes another type.
        CrashlyticsReport.Session.Event.Application.Execution.BinaryImage binaryImage = (CrashlyticsReport.Session.Event.Application.Execution.BinaryImage) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        objectEncoderContext.add(baseAddressField, binaryImage.getBaseAddress());
        objectEncoderContext.add(sizeField, binaryImage.getSize());
        objectEncoderContext.add(nameField, binaryImage.getName());
        // The UUID is written as its UTF-8 bytes rather than as a string.
        objectEncoderContext.add(uuidField, binaryImage.getUuidUtf8Bytes());
    }
}
