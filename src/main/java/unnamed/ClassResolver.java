package unnamed;

/**
 * Resolves message info per class, and isSupported says whether a class is handled.
 */
public interface ClassResolver {
    ResolvedType getMessageInfo(Class cls);

    boolean isSupported(Class cls);
}
