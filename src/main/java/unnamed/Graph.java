package unnamed;

/**
 * The graph that an EdgeCandidate belongs to; its callers use no member of it.
 */
public class Graph {
}
