/*
 * A single void, no-argument check, so an implementation can refuse only by throwing.
 */
package unnamed;

/**
 * The map that a MapEntryNode belongs to; the node asks it before its value is replaced.
 */
public interface SortedMapOwner {
    void checkMutable();
}
