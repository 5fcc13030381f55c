/*
 * Computes the state and derivative at a fraction theta inside the last step from four rows of
 * stored slopes in l, writing interpolatedState and interpolatedDerivatives in place. The first
 * half of the step is expanded forward from k, and the rest is expanded backward from currentState
 * using the caller-supplied oneMinusThetaH. doCopy returns a new instance through the copy
 * constructor, which defers to vm1.
 */
package unnamed;

import org.apache.commons.math3.ode.sampling.StepInterpolator;

/**
 * This class represents an interpolator over the last step during an
 * ODE integration for the 4
 * th order classical Runge-Kutta integrator.
 */

public final class ClassicRungeKuttaStepInterpolator
    extends vm1 {

  /** Serializable version identifier. */
  private static final long serialVersionUID = 20111120L;

    /** Copy constructor.
     *
     * @param interpolator interpolator to copy from.
     */
    public ClassicRungeKuttaStepInterpolator(final ClassicRungeKuttaStepInterpolator interpolator) {
        super(interpolator);
    }

    @Override
    public final StepInterpolator doCopy() {
        return new ClassicRungeKuttaStepInterpolator(this);
    }

    @Override
    public final void computeInterpolatedStateAndDerivatives(final double theta,
                                                          final double oneMinusThetaH) {

      final double oneMinusTheta   = 1.0 - theta;
      final double oneMinusTwoTheta = 1.0 - 2 * theta;
      // Derivative weights blend the rows. At theta 0 they are (1, 0, 0), so the derivative is row
      // 0. At theta 1 they are (0, 0, 1), giving row 3. At theta 0.5 they are (0, 0.5, 0).
      final double    coeffDot1  = oneMinusTheta * oneMinusTwoTheta;
      final double    coeffDot23 = 2 * theta * oneMinusTheta;
      final double    coeffDot4  = -oneMinusTwoTheta * theta;

      // A null k forces the second branch for every theta.
      if ((k != null) && (theta <= 0.5)) {

        // At theta 0, s is 0, so coeff1 and coeff23 vanish.
        final double s         = h * theta / 6.0;
        final double coeff1    = s * (6 - 9 * theta + 4 * theta * theta);
        final double coeff23   = s * (6 * theta - 4 * theta * theta);
        final double coeff4    = Utils2.combine(theta, -3.0, 4 * theta * theta, s);

        for (int i = 0; i < interpolatedState.length; ++i) {
            final double yDot1  = l[0][i];
            // Rows 1 and 2 share one coefficient, so they are summed once before weighting.
            final double yDot23 = l[1][i] + l[2][i];
            final double yDot4  = l[3][i];
            interpolatedState[i] = k[i] + coeff1 * yDot1 + coeff23 * yDot23 + coeff4 * yDot4;
            interpolatedDerivatives[i] = coeffDot1 * yDot1 + coeffDot23 * yDot23 + coeffDot4 * yDot4;
        }

      } else {

          // Here the weights scale oneMinusThetaH / 6 instead of h * theta / 6, and the result is
          // added to currentState rather than k.
          final double s = oneMinusThetaH / 6.0;
          final double fourTheta = 4 * theta;
          final double coeff1  = s * ((5 - fourTheta) * theta - 1);
          final double coeff23 = s * ((fourTheta - 2) * theta - 2);
          final double coeff4  = s * ((-1 - fourTheta) * theta - 1);

          for (int i = 0; i < interpolatedState.length; ++i) {
              final double yDot1  = l[0][i];
              final double yDot23 = l[1][i] + l[2][i];
              final double yDot4  = l[3][i];
              interpolatedState[i] = currentState[i] + coeff1 * yDot1 + coeff23 * yDot23 + coeff4 * yDot4;
              interpolatedDerivatives[i] = coeffDot1 * yDot1 + coeffDot23 * yDot23 + coeffDot4 * yDot4;
        }

      }
    }
}
