package org.apache.commons.math3.ode.nonstiff;

import org.apache.commons.math3.ode.sampling.StepInterpolator;

/**
 * Dense output for a six-stage step. The second stage derivative carries no weight, so only rows
 * 0, 2, 3, 4 and 5 of yDotK are read.
 */
public final class HermiteStepInterpolator extends RungeKuttaStepInterpolator {

  /** Serializable version identifier. */
  private static final long serialVersionUID = 20111120L;

  /** Copy constructor.
   * @param interpolator interpolator to copy from
   */
  public HermiteStepInterpolator(final HermiteStepInterpolator interpolator) {
    super(interpolator);
  }

  /** {@inheritDoc} */
  @Override
  public final StepInterpolator doCopy() {
    return new HermiteStepInterpolator(this);
  }

  /** Compute the state and derivatives at the interpolated time.
   * @param theta normalized interpolation abscissa within the step
   * (theta is zero at the previous time step and one at the current time step)
   * @param oneMinusThetaH unused
   */
  @Override
  public final void computeInterpolatedStateAndDerivatives(final double theta, final double oneMinusThetaH) {

    // weights of the stage derivatives for the interpolated derivatives
    final double dot1 = ((16.0 - 10.0 * theta) * theta + -7.5) * theta + 1.0;
    final double dot3 = ((67.5 * theta + -91.125) * theta + 28.6875) * theta;
    final double dot4 = ((152.0 - 120.0 * theta) * theta + -44.0) * theta;
    final double dot5 = ((62.5 * theta + -78.125) * theta + 23.4375) * theta;
    final double fiveTheta = 5.0 * theta;
    // At theta = 0 only dot1 is nonzero (1.0). At theta = 1 the weights are -0.5, 5.0625, -12,
    // 7.8125 and 0.625, which still sum to 1.
    final double dot6 = (theta * 2.0 - 1.0) * (fiveTheta / 8.0);

    // The forward form from previousState is used for the first half of the step. Otherwise, or
    // when previousState is null, the backward form from currentState is used.
    if (previousState != null && theta <= 0.5) {
      // interpolate forward from the start of the step
      final double thetaH = h * theta;
      final double fw1 = (((5.333333333333333 - 2.5 * theta) * theta + -3.75) * theta + 1.0) * thetaH;
      final double fw3 = ((theta * 135.0 / 8.0 + -30.375) * theta + 14.34375) * theta * thetaH;
      final double fw4 = ((theta * -30.0 + 50.666666666666664) * theta + -22.0) * theta * thetaH;
      final double fw5 = ((125.0 * theta / 8.0 + -26.041666666666668) * theta + 11.71875) * theta * thetaH;
      final double fw6 = (fiveTheta / 12.0 + -0.3125) * theta * thetaH;

      // yDotK needs at least six rows, each at least as long as interpolatedState.
      for (int i = 0; i < interpolatedState.length; ++i) {
        final double yDot1 = yDotK[0][i];
        final double yDot3 = yDotK[2][i];
        final double yDot4 = yDotK[3][i];
        final double yDot5 = yDotK[4][i];
        final double yDot6 = yDotK[5][i];

        interpolatedState[i] = fw6 * yDot6 + (fw5 * yDot5 + (fw4 * yDot4 + (fw3 * yDot3 + (fw1 * yDot1 + previousState[i]))));
        interpolatedDerivatives[i] = yDot6 * dot6 + (yDot5 * dot5 + (yDot4 * dot4 + (yDot3 * dot3 + yDot1 * dot1)));
      }
      return;
    }

    // interpolate backward from the end of the step
    final double theta2 = theta * theta;
    final double bw1 = ((((-5.0 * theta / 2.0 + 5.333333333333333) * theta + -3.75) * theta + 1.0) * theta + -0.08333333333333333) * h;
    final double bw3 = (((theta * 135.0 / 8.0 + -30.375) * theta + 14.34375) * theta2 + -0.84375) * h;
    final double bw4 = (((-30.0 * theta + 50.666666666666664) * theta + -22.0) * theta2 + 1.3333333333333333) * h;
    final double bw5 = (((125.0 * theta / 8.0 + -26.041666666666668) * theta + 11.71875) * theta2 + -1.3020833333333333) * h;
    final double bw6 = ((fiveTheta / 12.0 + -0.3125) * theta2 + -0.10416666666666667) * h;

    for (int i = 0; i < interpolatedState.length; ++i) {
      final double yDot1 = yDotK[0][i];
      final double yDot3 = yDotK[2][i];
      final double yDot4 = yDotK[3][i];
      final double yDot5 = yDotK[4][i];
      final double yDot6 = yDotK[5][i];

      interpolatedState[i] = bw6 * yDot6 + (bw5 * yDot5 + (bw4 * yDot4 + (bw3 * yDot3 + (bw1 * yDot1 + currentState[i]))));
      interpolatedDerivatives[i] = yDot6 * dot6 + (yDot5 * dot5 + (yDot4 * dot4 + (yDot3 * dot3 + yDot1 * dot1)));
    }

  }

}
