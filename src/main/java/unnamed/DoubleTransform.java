/*
 * Converts a double forward and back through two paired methods.
 */
package unnamed;

public interface DoubleTransform {
  double forward(double value);

  double inverse(double value);
}
