/*
 * Static helpers bring raw latitude and longitude into range and format them, and the abstract
 * base builds a landmark's names from its own coordinates. A latitude past a pole is reflected
 * while the longitude gains 180 degrees and is wrapped into [-180, 180]. NaN or infinite input
 * comes out of wrapping as NaN, which isValid reports and normalizeLongitude and
 * preNormalizeLatitude log and replace with 0.
 */
package unnamed;

import com.welrira.datamodel.Landmark;
import com.welrira.logging.Logger;

import java.util.Locale;

public abstract class GeoPoint2 implements Landmark {

    protected static final int LATITUDE_MAGNITUDE = 90;
    protected static final int LONGITUDE_MAGNITUDE = 180;

    public abstract Landmark clone();

    // Reflects a latitude beyond the poles back into [-90, 90].
    public static double normalizeLatitude(double latitude) {
        if (latitude < -90.0) {
            // Example: -100 gives -180 - (-100) = -80.
            return -180.0 - latitude;
        }
        if (90.0 <= latitude) {
            // Example: 100 gives 80; exactly 90 maps to itself.
            return 180.0 - latitude;
        }
        return latitude;
    }

    // Crossing a pole shifts the longitude by half a turn.
    public static double normalizeCoordinate(double latitude, double longitude) {
        return GeoPoint2.wrapAngle(latitude < -90.0 || 90.0 <= latitude ? longitude + 180.0 : longitude);
    }

    // Formats a coordinate as degrees, minutes and seconds with a hemisphere suffix.
    public static final String formatCoordinate(double value, char positiveSuffix, char negativeSuffix) {
        char suffix = value < 0.0 ? negativeSuffix : positiveSuffix;
        double abs = Math.abs(value);
        // Parts are truncated, not rounded: 12.5 gives 12 degrees, 30 minutes, 0 seconds and 0
        // hundredths, printed 12°30'00" N.
        int degrees = (int) abs;
        double minutesValue = (abs - (double) degrees) * 60.0;
        int minutes = (int) minutesValue;
        double secondsValue = (minutesValue - (double) minutes) * 60.0;
        int seconds = (int) secondsValue;
        int hundredths = (int) ((secondsValue - (double) seconds) * 100.0);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(degrees);
        stringBuffer.append('\u00b0');
        if (minutes < 10) {
            stringBuffer.append('0');
        }
        stringBuffer.append(minutes);
        stringBuffer.append('\'');
        if (seconds < 10) {
            stringBuffer.append('0');
        }
        stringBuffer.append(seconds);
        // Hundredths print only when non-zero: 5 gives .05, 50 gives .5, 37 gives .37.
        if (hundredths > 0) {
            stringBuffer.append('.');
            if (hundredths < 10) {
                stringBuffer.append('0');
                stringBuffer.append(hundredths);
            } else if (hundredths % 10 == 0) {
                stringBuffer.append(hundredths / 10);
            } else {
                stringBuffer.append(hundredths);
            }
        }
        stringBuffer.append('\"');
        // A value below one hundredth of a second, including 0, prints with no hemisphere letter.
        if ((degrees | minutes | seconds | hundredths) != 0) {
            stringBuffer.append(' ');
            stringBuffer.append(suffix);
        }
        return stringBuffer.toString();
    }

    public static final boolean isValid(double latitude, double longitude) {
        // Infinite or NaN inputs end as NaN after wrapping, which makes the result false.
        latitude = GeoPoint2.wrapAngle(latitude);
        return !Double.isNaN(latitude) && !Double.isNaN(GeoPoint2.normalizeCoordinate(latitude, longitude));
    }

    public static double normalizeLongitude(double latitude, double longitude) {
        double result = GeoPoint2.normalizeCoordinate(latitude, longitude);
        // NaN is replaced with 0 so callers always get a number.
        if (Double.isNaN(result)) {
            Logger.w("i1", "NaN coordinate");
            result = 0;
        }
        return result;
    }

    public static double preNormalizeLatitude(double latitude) {
        // Only wraps; there is no reflection past the poles, so 100 stays 100.
        double result = GeoPoint2.wrapAngle(latitude);
        if (Double.isNaN(result)) {
            Logger.w("i1", "NaN coordinate");
            result = 0;
        }
        return result;
    }

    // Wraps an angle into the range [-180, 180].
    public static double wrapAngle(double angle) {
        // Examples: 190 gives 370 % 360 = 10, then -170; -190 gives -10, then 170. Java's % keeps
        // the dividend's sign, hence the negative branch.
        double shifted = (angle + 180.0) % 360.0;
        // A zero remainder means an odd multiple of 180; the input's sign picks the bound, so 180
        // stays 180 and -180 stays -180.
        if (shifted == 0.0) {
            double bound = angle < 0.0 ? -180.0 : 180.0;
            return bound;
        }
        if (shifted < 0.0) {
            shifted += 180.0;
            return shifted;
        }
        shifted -= 180.0;
        return shifted;
    }

    @Override
    public String getLongName() {
        return BundleHelper.concat("(", GeoPoint2.formatCoordinate(this.getLatitude(), 'N', 'S'), ", ", GeoPoint2.formatCoordinate(this.getLongitude(), 'E', 'W'), ")");
    }

    @Override
    public String getName() {
        // Locale.US keeps the decimal point regardless of the device locale.
        return String.format(Locale.US, "%.5f, %.5f", new Object[]{this.getLatitude(), this.getLongitude()});
    }
}
