/*
 * Value class around a contour array, stored as given without copying.
 */
package unnamed;

/**
 * One polygon of a PolygonGeometry: its outline and holes, each a contour.
 */
public final class ContourGroup {
    public final Contour[] contours;

    public ContourGroup(Contour[] contours) {
        this.contours = contours;
    }
}
