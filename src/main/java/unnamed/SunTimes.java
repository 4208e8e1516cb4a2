/*
 * Computes rise and set times for a latitude, longitude and instant, storing them with a state
 * flag in mutable instance fields. Every call overwrites all three fields. A static instance field
 * is declared for sharing one object.
 */
package unnamed;

public final class SunTimes {
    public static SunTimes instance;
    public int state;
    public long riseTime;
    public long setTime;

    public final void computeSunTimes(double lat, double lng, long day) {
        // The millisecond offset from the fixed reference instant, divided by 8.64E7 ms per day,
        // gives a fractional day count.
        float daysSinceEpoch = (day - 946728000000L) / 8.64E7f;
        float meanAnomaly = (0.01720197f * daysSinceEpoch) + 6.24006f;

        double sunLon = meanAnomaly
                + (0.03341960161924362d * Math.sin(meanAnomaly))
                + (0.00034906598739326d * Math.sin(2.0f * meanAnomaly))
                + (5.236000106378924e-06d * Math.sin(3.0f * meanAnomaly))
                + 1.796593063d
                + 3.141592653589793d;

        double lngFraction = -lng / 360.0d;
        double julianNoon = Math.round(daysSinceEpoch - 9.0E-4f - lngFraction) + 9.0E-4f + lngFraction;
        double noonLon = julianNoon + (0.0053d * Math.sin(meanAnomaly)) + (-0.0069d * Math.sin(2.0d * sunLon));
        double declination = Math.asin(Math.sin(0.4092797040939331d) * Math.sin(sunLon));

        double latRad = 0.01745329238474369d * lat;
        double hourAngle = (Math.sin(-0.10471975803375244d) - (Math.sin(latRad) * Math.sin(declination)))
                / (Math.cos(latRad) * Math.cos(declination));

        // When the hour-angle cosine leaves (-1, 1) there is no crossing: 1 or more gives state 1,
        // -1 or less gives state 0, and both times become -1.
        if (hourAngle >= 1.0d) {
            this.state = 1;
            this.setTime = -1L;
            this.riseTime = -1L;
        } else if (hourAngle <= -1.0d) {
            this.state = 0;
            this.setTime = -1L;
            this.riseTime = -1L;
        } else {
            // acos divided by 2π gives half the span between rise and set as a day fraction, e.g.
            // a cosine of 0 gives 0.25, so rise and set fall 6 hours either side of noonLon.
            double angle = (float) ((Math.acos(hourAngle) / 3.141592653589793d) / 2.0d);
            long setMillis = 946728000000L + Math.round((noonLon + angle) * 8.64E7d);
            this.setTime = setMillis;
            long riseMillis = 946728000000L + Math.round((noonLon - angle) * 8.64E7d);
            this.riseTime = riseMillis;
            // State is 0 only when the input instant lies strictly between rise and set, otherwise
            // 1.
            this.state = (riseMillis < day && setMillis > day) ? 0 : 1;
        }
    }
}
