/*
 * Treats a fixed set of values as a curve that does not change over time: every position query
 * returns the stored values, and every slope is zero. The time argument is ignored throughout.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.CurveFit;

public final class ConstantCurveFit extends CurveFit {
    public final double timePoint;
    /**
     * The array is kept by reference, so later writes to the caller's array show up in every
     * query.
     */
    public final double[] values;

    @Override
    public final void getPos(double time, double[] pos) {
        // Copies values.length entries, so pos must be at least that long.
        System.arraycopy(values, 0, pos, 0, values.length);
    }

    @Override
    public final double getSlope(double time, int n) {
        return 0.0;
    }

    @Override
    public final void getPos(double time, float[] pos) {
        for (int i = 0; i < values.length; i++) {
            pos[i] = (float) values[i];
        }
    }

    @Override
    public final void getSlope(double time, double[] slope) {
        for (int i = 0; i < values.length; i++) {
            slope[i] = 0.0;
        }
    }

    @Override
    public final double getPos(double time, int n) {
        return values[n];
    }

    public ConstantCurveFit(double timePoint, double[] values) {
        this.timePoint = timePoint;
        this.values = values;
    }

    @Override
    public final double[] getTimePoints() {
        // A new one-element array is built on each call, so callers may modify it freely.
        return new double[]{this.timePoint};
    }
}
