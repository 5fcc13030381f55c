/*
 * Writes a Crashlytics build-id mapping for one architecture into an encoder context as three
 * named fields: arch, libraryName and buildId. The encoder keeps no state, so the single shared
 * INSTANCE serves every call.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class BuildIdMappingEncoder implements ObjectEncoder {
    public static final BuildIdMappingEncoder INSTANCE = new BuildIdMappingEncoder();
    public static final FieldDescriptor ARCH = FieldDescriptor.of("arch");
    public static final FieldDescriptor LIBRARY_NAME = FieldDescriptor.of("libraryName");
    public static final FieldDescriptor BUILD_ID = FieldDescriptor.of("buildId");

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) object2;
        objectEncoderContext.add(ARCH, ((CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch) object).getArch());
        objectEncoderContext.add(LIBRARY_NAME, ((CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch) object).getLibraryName());
        objectEncoderContext.add(BUILD_ID, ((CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch) object).getBuildId());
    }
}
