/*
 * Static arithmetic helpers: one hash step reachable under three pass-through names, and a
 * sine-scaled sum used for a heading score.
 */
package unnamed;

/**
 * Small arithmetic steps shared by hash codes and angle formulas.
 */
public final class AngleCheck {

    /** One step of a 31-based hash: (acc + hash of text) * multiplier; a null text hashes to 0. */
    public static int mixHash(String text, int acc, int multiplier) {
        // For example, acc 1, text "a" (hash 97) and multiplier 31 give (1 + 97) * 31 = 3038. Int
        // overflow wraps silently.
        return (acc + (text == null ? 0 : text.hashCode())) * multiplier;
    }

    public static int hashString(String text, int acc, int multiplier) {
        return mixHash(text, acc, multiplier);
    }

    public static int combineHash(String text, int acc, int multiplier) {
        return mixHash(text, acc, multiplier);
    }

    public static int hashStep(String text, int acc, int multiplier) {
        return mixHash(text, acc, multiplier);
    }

    /** sin(angle) * scale + base. */
    public static double sinScaledAdd(double angle, double scale, double base) {
        return Math.sin(angle) * scale + base;
    }

    /**
     * Cosine of the angle between the heading and the direction to a point: sin(heading) times the
     * sine of the direction, plus the product of the cosines.
     */
    public static double aheadScore(double heading, double sinDirection, double cosProduct) {
        // With heading pi/2, sinDirection 1 and cosProduct 0, the result is sin(pi/2) * 1 + 0 = 1.
        return sinScaledAdd(heading, sinDirection, cosProduct);
    }
}
