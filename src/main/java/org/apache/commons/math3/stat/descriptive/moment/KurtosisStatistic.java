/*
 * Keeps a running value in kurtosis that each increment derives from the parent moment state read
 * before and after the parent's own update. getResult returns that value, and a new or cleared
 * instance starts at NaN.
 */
package org.apache.commons.math3.stat.descriptive.moment;

import org.apache.commons.math3.util.MathUtils;

public final class KurtosisStatistic extends ThirdMoment {
  private static final long serialVersionUID = 4763990447117157611L;

  public double kurtosis;

  public KurtosisStatistic() {
    kurtosis = Double.NaN;
  }

  @Override
  public KurtosisStatistic copy() {
    KurtosisStatistic result = new KurtosisStatistic();
    MathUtils.checkNotNull(this);
    MathUtils.checkNotNull(result);
    // Copies the inherited moment state first, then the one field this class adds.
    ThirdMoment.copy(this, result);
    result.kurtosis = kurtosis;
    return result;
  }

  @Override
  public void clear() {
    super.clear();
    kurtosis = Double.NaN;
  }

  @Override
  public double getResult() {
    return kurtosis;
  }

  @Override
  public void increment(double x) {
    // Before the first value, the running value and m1 to m3 are zeroed so the update below starts
    // from zero rather than NaN.
    if (n < 1L) {
      kurtosis = 0.0d;
      this.m3 = 0.0d;
      this.m2 = 0.0d;
      this.m1 = 0.0d;
    }
    // m3 and m2 are read before super.increment changes them, because the formula needs their
    // prior values.
    double kurtM = this.m3;
    double m2old = this.m2;
    super.increment(x);
    double oldN = n;
    double delta = this.nDevSq;
    kurtosis = delta * delta * (oldN - 1.0d) * oldN * (oldN * oldN - 3.0d * (oldN - 1.0d)) + delta * 6.0d * m2old + (kurtosis - nDev * 4.0d * kurtM);
  }
}
