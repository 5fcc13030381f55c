/*
 * A 2x3 affine transform. Row m00, m01, m02 yields x and row m10, m11, m12 yields y, with x taken
 * as longitude and y as latitude wherever locations are involved. rotate, scale and translate
 * change the matrix in place and return it for chaining, and each one applies after the existing
 * transform.
 */
package com.welrira.geometry;

import com.welrira.datamodel.IntLocation;
import com.welrira.datamodel.Landmark;
import com.welrira.logging.Logger;

final public class Matrix {
    public double m00, m01, m02;
    public double m10, m11, m12;

    public Matrix() {
        resetToIdentity();
    }

    public Matrix(Matrix matrix) {
        copyFrom(matrix);
    }

    /**
     * Source and destination hold interleaved x, y pairs, and a trailing odd element is ignored.
     * Both coordinates are read before either is written, so src and dst may be the same array.
     */
    public void transform(double[] src, double[] dst) {
        int lenPairs = src.length / 2;
        for (int i = 0; i < lenPairs; i++) {
            int offset = (i << 1);
            double x = src[offset + 0];
            double y = src[offset + 1];
            dst[offset + 0] = m00 * x + m01 * y + m02;
            dst[offset + 1] = m10 * x + m11 * y + m12;
        }

    }

    public void transform(double[] src, float[] dst) {
        int lenPairs = src.length / 2;
        for (int i = 0; i < lenPairs; i++) {
            int offset = (i << 1);
            double x = src[offset + 0];
            double y = src[offset + 1];
            transformPoint(dst, offset, x, y);
        }
    }

    public void transform(float[] src, float[] dst) {
        int lenPairs = src.length / 2;
        for (int i = 0; i < lenPairs; i++) {
            int offset = (i << 1);
            double x = src[offset + 0];
            double y = src[offset + 1];
            transformPoint(dst, offset, x, y);
        }
    }

    public void transform(double[] src, int[] dst) {
        int lenPairs = src.length / 2;
        for (int i = 0; i < lenPairs; i++) {
            int offset = (i << 1);
            double x = src[offset + 0];
            double y = src[offset + 1];
            // The cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
            dst[offset + 0] = (int) (m00 * x + m01 * y + m02);
            dst[offset + 1] = (int) (m10 * x + m11 * y + m12);
        }
    }

    public IntLocation transform(double x, double y) {
        double resultX = m00 * x + m01 * y + m02;
        double resultY = m10 * x + m11 * y + m12;
        // IntLocation takes latitude first, so y is passed before x.
        return new IntLocation(resultY, resultX);
    }

    public void transform(Landmark location, float[] dst) {
        double x = location.getLongitude(), y = location.getLatitude();
        transformPoint(dst, 0, x, y);
    }

    public final void transformPoint(float[] dst, int offset, double x, double y) {
        dst[offset + 0] = (float) (m00 * x + m01 * y + m02);
        dst[offset + 1] = (float) (m10 * x + m11 * y + m12);
    }
    public void copyFrom(Matrix matrix) {
        m00 = matrix.m00;
        m01 = matrix.m01;
        m02 = matrix.m02;
        m10 = matrix.m10;
        m11 = matrix.m11;
        m12 = matrix.m12;
    }

    /**
     * Negates the y row, flipping the sign of every output y, translation included.
     */
    public Matrix mirrorX() {
        m10 = -m10;
        m11 = -m11;
        m12 = -m12;
        return this;
    }

    /**
     * Negates the x row, flipping the sign of every output x, translation included.
     */
    public Matrix mirrorY() {
        m00 = -m00;
        m01 = -m01;
        m02 = -m02;
        return this;
    }

    public void resetToIdentity() {
        this.m00 = 1.;
        this.m01 = 0.;
        this.m02 = 0.;
        this.m10 = 0.;
        this.m11 = 1.;
        this.m12 = 0.;
    }

    /**
     * Pre-multiplies by a rotation, so the rotation acts after the current transform. A NaN angle
     * is logged and treated as zero. Temporaries are needed because each new row mixes values from
     * both old rows.
     */
    public Matrix rotate(double angle) {
        if (Double.isNaN(angle)) {
            Logger.w("Matrix", "NaN angle");
            angle = 0.;
        }
        double sino = Math.sin(angle);
        double coso = Math.cos(angle);
        double m00ToSet = m00 * coso - m10 * sino;
        double m01ToSet = m01 * coso - m11 * sino;
        double m02ToSet = m02 * coso - m12 * sino;
        double m10ToSet = m10 * coso + m00 * sino;
        double m11ToSet = m11 * coso + m01 * sino;
        double m12ToSet = m12 * coso + m02 * sino;
        m00 = m00ToSet;
        m01 = m01ToSet;
        m02 = m02ToSet;
        m10 = m10ToSet;
        m11 = m11ToSet;
        m12 = m12ToSet;
        return this;
    }

    /**
     * Scaling the rows also scales any earlier translation. For example, identity, then
     * translate(1, 0), then scale(2, 2) maps (0, 0) to (2, 0).
     */
    public Matrix scale(double sx, double sy) {
        m00 *= sx;
        m01 *= sx;
        m02 *= sx;
        m10 *= sy;
        m11 *= sy;
        m12 *= sy;
        return this;
    }

    public Matrix translate(double dx, double dy) {
        m02 += dx;
        m12 += dy;
        return this;
    }
}
