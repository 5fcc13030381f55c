/*
 * Holds one weighted graph edge: its center, its weight and two corner points placed on opposite
 * sides of the center. Candidates sort by weight.
 */
package unnamed;

/**
 * Edge data holder.
 */
public final class EdgeCandidate implements Comparable {

    /**
     * Parent graph.
     */
    public final Graph graph;

    // ---------------------------------------------
    // immutable
    // ---------------------------------------------

    /**
     * Edge's center.
     */
    public final Vector2D2 center;

    /**
     * Edge's weight.
     */
    public final float weight;

    /**
     * Edge corners.
     */
    public Point2 upperPoint;
    public Point2 lowerPoint;

    /**
     * The constructor leaves these unset, so they start as null and false.
     */
    public Point2 cachedPoint;
    public boolean flipped;

    // ---------------------------------------------
    // constructor
    // ---------------------------------------------

    public EdgeCandidate(Graph graph, Vector2D2 center, float hx, float hy, float weight) {
        this.graph = graph;
        this.center = center;
        this.weight = weight;
        // With center (10, 10), hx 2 and hy 3, upperPoint is (12, 7) and lowerPoint is (8, 13).
        upperPoint = new Point2(center.x + hx, center.y - hy);
        lowerPoint  = new Point2(center.x - hx, center.y + hy);
    }

    // ---------------------------------------------
    // comparable
    // ---------------------------------------------

    @Override
    public final int compareTo(Object o) {
        EdgeCandidate edge = (EdgeCandidate) o;
        // Sorts by ascending weight; Float.compare puts NaN last and -0.0 before 0.0.
        return Float.compare(weight, edge.weight);
    }
}
