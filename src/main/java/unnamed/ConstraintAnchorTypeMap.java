/*
 * Builds a lookup from each ConstraintAnchor.Type ordinal to a small case number, 1 for CENTER
 * through 9 for NONE, so switches can branch on the array value. The array is sized from the
 * enum's values at class load, and any slot not set stays 0.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;

/** Maps {@link ConstraintAnchor.Type} values to switch case numbers. */
public abstract class ConstraintAnchorTypeMap {

  /**
   * Indexed by ordinal, so CENTER's slot holds 1 and LEFT's slot holds 2, whatever order the enum
   * declares them in.
   */
  public static final int[] $SwitchMap$androidx$constraintlayout$core$widgets$ConstraintAnchor$Type =
      new int[ConstraintAnchor.Type.values().length];

  static {
    // Each assignment has its own catch so that an enum constant absent at run time leaves only
    // its slot at 0 instead of failing the whole static initializer.
    try {
      $SwitchMap$androidx$constraintlayout$core$widgets$ConstraintAnchor$Type[ConstraintAnchor.Type.CENTER.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$androidx$constraintlayout$core$widgets$ConstraintAnchor$Type[ConstraintAnchor.Type.LEFT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$androidx$constraintlayout$core$widgets$ConstraintAnchor$Type[ConstraintAnchor.Type.RIGHT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$androidx$constraintlayout$core$widgets$ConstraintAnchor$Type[ConstraintAnchor.Type.TOP.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$androidx$constraintlayout$core$widgets$ConstraintAnchor$Type[ConstraintAnchor.Type.BOTTOM.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$androidx$constraintlayout$core$widgets$ConstraintAnchor$Type[ConstraintAnchor.Type.BASELINE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$androidx$constraintlayout$core$widgets$ConstraintAnchor$Type[ConstraintAnchor.Type.CENTER_X.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$androidx$constraintlayout$core$widgets$ConstraintAnchor$Type[ConstraintAnchor.Type.CENTER_Y.ordinal()] = 8;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$androidx$constraintlayout$core$widgets$ConstraintAnchor$Type[ConstraintAnchor.Type.NONE.ordinal()] = 9;
    } catch (NoSuchFieldError e) {
    }
  }
}
