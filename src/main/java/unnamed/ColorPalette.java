/*
 * Interface for a source of exact weight sets, indexed by k.
 */
package unnamed;

import org.apache.commons.math3.fraction.BigFraction;

/**
 * Gives the k-th set of weights, as exact fractions.
 */
public interface ColorPalette {
    BigFraction[] getWeights(int k);
}
