/*
 * Rotates 3D geometry about a fixed center for Commons Math partitioning. Points and planes are
 * rotated directly. Sub-lines inside a plane are mapped into the target plane's 2D frame by an
 * affine transform built from the images of three points of the source plane. That transform is
 * cached together with the plane it was built for, so repeated calls for the same plane reuse it.
 */
package unnamed;

import java.awt.geom.AffineTransform;

import org.apache.commons.math3.geometry.Vector;
import org.apache.commons.math3.geometry.euclidean.threed.Plane;
import org.apache.commons.math3.geometry.euclidean.threed.Rotation;
import org.apache.commons.math3.geometry.euclidean.threed.Vector3D;
import org.apache.commons.math3.geometry.euclidean.twod.Line;
import org.apache.commons.math3.geometry.euclidean.twod.SubLine;
import org.apache.commons.math3.geometry.euclidean.twod.Vector2D;
import org.apache.commons.math3.geometry.partitioning.Hyperplane;
import org.apache.commons.math3.geometry.partitioning.SubHyperplane;
import org.apache.commons.math3.geometry.partitioning.Transform;

public final class RotationTransform implements Transform {
    public Transform cachedTransform;
    public final Vector3D center;
    public Plane lastPlane;
    public final Rotation rotation;

    public final Hyperplane apply(Hyperplane hyperplane) {
         return ((Plane) hyperplane).rotate(this.center, this.rotation);
    }

    public final SubHyperplane apply(SubHyperplane subHyperplane, Hyperplane hyperplane, Hyperplane hyperplane2) {
        // The cache compares plane identity, not equality, so an equal but distinct Plane object
        // rebuilds the transform.
        if (hyperplane != this.lastPlane) {
            Plane plane = (Plane) hyperplane;
            Plane plane2 = (Plane) hyperplane2;
            Vector3D origin = plane.getOrigin();
            Vector2D vector2D = new Vector2D(1.0d, 0.0d);
            Vector2D vector2D2 = new Vector2D(0.0d, 1.0d);
            Vector3D p1 = plane.toSpace(vector2D);
            Vector3D p2 = plane.toSpace(vector2D2);
            Vector2D p1new = plane2.toSubSpace(apply(origin));
            Vector2D p2new = plane2.toSubSpace(apply(p1));
            Vector2D p3new = plane2.toSubSpace(apply(p2));
            // Columns are the images of the unit x and unit y points minus the image of the
            // origin, and the translation is the origin's image; for example, if the origin maps
            // to (2,3) and (1,0) maps to (2,4), the first column is (0,1).
            AffineTransform affineTransform = new AffineTransform(p2new.getX() - p1new.getX(), p2new.getY() - p1new.getY(), p3new.getX() - p1new.getX(), p3new.getY() - p1new.getY(), p1new.getX(), p1new.getY());
            this.lastPlane = plane;
            this.cachedTransform = Line.getTransform(affineTransform);
        }
        return ((SubLine) subHyperplane).applyTransform(this.cachedTransform);
    }

    public RotationTransform(Vector3D vector3D, Rotation rotation) {
        this.center = vector3D;
        this.rotation = rotation;
    }

    public final Vector3D apply(Vector vector) {
         // Computes center + R(v - center), a rotation about center rather than the coordinate
         // origin; for example, a half turn about z with center (1,0,0) sends (2,0,0) to (0,0,0).
         return new Vector3D(1.0d, this.center, 1.0d, this.rotation.applyTo(((Vector3D) vector).subtract(this.center)));
    }
}
