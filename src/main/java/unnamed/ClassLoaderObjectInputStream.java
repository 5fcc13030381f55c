/*
 * Object stream over an in-memory byte array that resolves serialized class names through the
 * class loader that loaded this class, instead of the default lookup.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public final class ClassLoaderObjectInputStream
extends ObjectInputStream {
    public ClassLoaderObjectInputStream(ByteArrayInputStream byteArrayInputStream) throws IOException {
        super(byteArrayInputStream);
    }

    @Override
    public final Class resolveClass(ObjectStreamClass objectStreamClass) throws IOException, ClassNotFoundException {
        // Passing false loads the class without running its static initializers. Class.forName
        // throws ClassNotFoundException when the name cannot be found.
        Class<?> resolved = Class.forName(objectStreamClass.getName(), false, ClassLoaderObjectInputStream.class.getClassLoader());
        if (resolved != null) return resolved;
        return super.resolveClass(objectStreamClass);
    }
}
