package androidx.datastore.preferences.protobuf;

/**
 * A {@link ClassResolver} that supports no class and must never be asked to resolve one.
 */
public final class ThrowingFactory implements ClassResolver {

    @Override
    public MessageInfo getMessageInfo(Class messageClass) {
        throw new IllegalStateException("This should never be called.");
    }

    /**
     * This always returns false, so callers that check first never reach getMessageInfo, which
     * throws.
     */
    @Override
    public boolean isSupported(Class messageClass) {
        return false;
    }
}
