/*
 * Maps the ordinal of each NonLinearConjugateGradientOptimizer.Formula to a small case number,
 * FLETCHER_REEVES to 1 and POLAK_RIBIERE to 2, for switch statements keyed on the formula.
 */
package unnamed;

import org.apache.commons.math3.optim.nonlinear.scalar.gradient.NonLinearConjugateGradientOptimizer;

public abstract class FormulaSwitchMapping {
	/**
	 * The array is sized by the number of Formula constants, and any slot that is not assigned
	 * stays 0.
	 */
	public static final int[] $SwitchMap$org$apache$commons$math3$optim$nonlinear$scalar$gradient$NonLinearConjugateGradientOptimizer$Formula = new int[NonLinearConjugateGradientOptimizer.Formula.values().length];

	static {
		// Each assignment is guarded by NoSuchFieldError, so if that constant is missing at run
		// time the table simply lacks the entry and class initialisation still succeeds.
		try {
			$SwitchMap$org$apache$commons$math3$optim$nonlinear$scalar$gradient$NonLinearConjugateGradientOptimizer$Formula[NonLinearConjugateGradientOptimizer.Formula.FLETCHER_REEVES.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			// ignore this
		}
		try {
			$SwitchMap$org$apache$commons$math3$optim$nonlinear$scalar$gradient$NonLinearConjugateGradientOptimizer$Formula[NonLinearConjugateGradientOptimizer.Formula.POLAK_RIBIERE.ordinal()] = 2;
		} catch (NoSuchFieldError e2) {
			// ignore this
		}
	}
}
