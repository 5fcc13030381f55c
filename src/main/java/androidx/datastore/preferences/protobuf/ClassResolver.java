/*
 * Maps a class to its message metadata and reports whether the class is supported.
 */
package androidx.datastore.preferences.protobuf;

public interface ClassResolver {
    MessageInfo getMessageInfo(Class cls);

    boolean isSupported(Class cls);
}
