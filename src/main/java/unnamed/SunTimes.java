/*
 * Computes approximate sunrise and sunset times in epoch milliseconds for an instant and a
 * position, and stores them in the mutable fields. compute counts days since a fixed epoch,
 * derives the solar transit and declination, then solves for the hour angle at which the sun
 * crosses a fixed elevation. When no crossing exists, both times become -1. polarState is 0 or 1
 * depending on the case reached or on whether the instant lies between the computed times.
 */
package unnamed;

public final class SunTimes
{
    public static SunTimes cached = null;
    public long sunrise;
    public long sunset;
    public int polarState;

    public SunTimes(final int polarState, final long sunrise, final long sunset)
    {
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.polarState = polarState;
    }

    public final void compute(long millis, double y, double x)
    {
        long epoch = 946728000000L;
        // Divides elapsed milliseconds by 86,400,000, the number of milliseconds in a day, giving
        // a fractional day count.
        float dayAfterYear = (millis - epoch) / 8.64E07F;
        float meanAnomalyDegree = 0.01720197F * dayAfterYear + 6.24006F;
        double meanAnomaly = meanAnomalyDegree;
        double equationOfTime = AngleCheck.sinScaledAdd(2.0F * meanAnomalyDegree, 0.00034906598739326, AngleCheck.sinScaledAdd(meanAnomaly, 0.03341960161924362, meanAnomaly));
        double eclipticLongitude = Math.sin(meanAnomalyDegree * 3.0F) * 5.236000106378924e-06 + equationOfTime + 1.796593063 + 3.141592653589793;
        // x is treated as degrees, so a value of 90 becomes a quarter-day offset of -0.25.
        double longitudeOffset = -x / 360.0;
        double transitBase = AngleCheck.sinScaledAdd(meanAnomaly, 0.0053, Math.round(dayAfterYear - 0.0009F - longitudeOffset) + 0.0009F + longitudeOffset);
        double transit = Math.sin(2.0 * eclipticLongitude) * -0.0069 + transitBase;
        double sinLongitude = Math.sin(eclipticLongitude);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sinLongitude);
        double latitude = 0.01745329238474369 * y;
        double sinHorizon = Math.sin(-0.10471975803375244);
        double sinLatitude = Math.sin(latitude);
        double numerator = sinHorizon - Math.sin(declination) * sinLatitude;
        double cosLatitude = Math.cos(latitude);
        // This value is the cosine of the hour angle. Values outside -1 to 1 have no arccosine,
        // which leads to the two early returns below.
        double altitude = numerator / (Math.cos(declination) * cosLatitude);
        // the sun stays on one side of the horizon all day: no times
        if (altitude >= 1.0D)
        {
            this.polarState = 1;
            this.sunrise = -1L;
            this.sunset = -1L;
            return;
        }
        if (altitude <= -1.0D)
        {
            this.polarState = 0;
            this.sunrise = -1L;
            this.sunset = -1L;
            return;
        }
        // Dividing by 2π turns the angle into a fraction of a day. For example, altitude 0 gives
        // acos 0 = π/2, so hourAngle is 0.25 and sunrise and sunset fall 6 hours either side of
        // transit.
        double hourAngle = (float) (Math.acos(altitude) / 6.283185307179586);
        // transit is measured in days since the epoch, so multiplying by milliseconds per day and
        // adding the epoch gives absolute milliseconds.
        this.sunrise = Math.round((transit - hourAngle) * 8.64E07) + epoch;
        this.sunset = Math.round((transit + hourAngle) * 8.64E07) + epoch;
        // Applies only when both times exist: 0 means millis lies strictly between sunrise and
        // sunset, and 1 covers every other instant.
        if (this.sunrise < millis && this.sunset > millis)
        {
            this.polarState = 0;
        }
        else
        {
            this.polarState = 1;
        }
    }
}
