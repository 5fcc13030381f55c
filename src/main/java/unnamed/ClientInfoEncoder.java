/*
 * Serializes a ClientInfo into a Firebase encoder context as two named fields, clientType and
 * androidClientInfo, through one shared stateless INSTANCE.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.ClientInfo.ClientType;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ClientInfoEncoder implements ObjectEncoder {
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
    public static final FieldDescriptor CLIENT_TYPE_DESCRIPTOR = FieldDescriptor.of("clientType");
    public static final FieldDescriptor ANDROID_CLIENT_INFO_DESCRIPTOR = FieldDescriptor.of("androidClientInfo");

    @Override
    public final void encode(Object object, Object objectEncoderContext) throws IOException {
        // Both arguments are cast without checks, so a non-ClientInfo object or a context of
        // another type throws ClassCastException; the client type is added before the Android
        // client info.
        final ClientInfo clientInfo = (ClientInfo) object;
        final ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        final ClientType clientType = clientInfo.getClientType();
        objectEncoderContext2.add(CLIENT_TYPE_DESCRIPTOR, clientType);
        objectEncoderContext2.add(ANDROID_CLIENT_INFO_DESCRIPTOR, clientInfo.getAndroidClientInfo());
    }
}
