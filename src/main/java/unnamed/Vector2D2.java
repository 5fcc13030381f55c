/*
 * Mutable pair of floats with public fields and no behaviour.
 */
package unnamed;

/**
 * A vector on the plane; EdgeCandidate takes its center from it.
 */
public class Vector2D2 {
    public float x;
    public float y;
}
