/*
 * Value class; the array is stored as given, so changes the caller makes to it show through.
 */
package unnamed;

/**
 * One polyline of a LineGeometry: its identifier and the indices of its points in the shared pool.
 */
public final class Contour {
    public final int identifier;
    public final int[] indices;

    public Contour(int identifier, int[] indices) {
        this.identifier = identifier;
        this.indices = indices;
    }
}
