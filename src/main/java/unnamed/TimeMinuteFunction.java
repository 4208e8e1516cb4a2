/*
 * Kotlin function that turns a match Time into a MatchMinute holding the current period's stoppage
 * value and the elapsed match minute.
 */
package unnamed;

import com.opera.android.apexfootball.oscore.data.api.model.Time;

import kotlin.jvm.functions.Function1;

public final class TimeMinuteFunction implements Function1 {
    // Later periods start counting at 45, 90 and 105 minutes.
    public static MatchMinute computeMatchMinute(Time time) {
        // A null time gives a null result.
        if (time == null) {
            return null;
        }
        // Periods are checked from latest to earliest, so the latest period with a non-null value
        // decides the result.
        Long extraTimeSecondHalf = time.extraTimeSecondHalf;
        if (extraTimeSecondHalf != null) {
            Long minute = TimeValues.normalize(extraTimeSecondHalf);
            // Example: if extraTimeSecondHalf normalizes to 7, elapsed is 112; if normalize
            // returns null, elapsed is the period start, 105.
            long elapsed = 105 + (minute != null ? minute.longValue() : 0L);
            return new MatchMinute(TimeValues.normalize(time.extraTimeSecondHalfStoppage), elapsed);
        }
        Long extraTimeFirstHalf = time.extraTimeFirstHalf;
        if (extraTimeFirstHalf != null) {
            Long minute = TimeValues.normalize(extraTimeFirstHalf);
            long elapsed = 90 + (minute != null ? minute.longValue() : 0L);
            return new MatchMinute(TimeValues.normalize(time.extraTimeFirstHalfStoppage), elapsed);
        }
        Long secondHalf = time.secondHalf;
        if (secondHalf != null) {
            Long minute = TimeValues.normalize(secondHalf);
            long elapsed = 45 + (minute != null ? minute.longValue() : 0L);
            return new MatchMinute(TimeValues.normalize(time.secondHalfStoppage), elapsed);
        }
        // firstHalf is used when no later period is set; if normalize yields null, elapsed is 0.
        Long minute = TimeValues.normalize(time.firstHalf);
        long elapsed = minute != null ? minute.longValue() : 0L;
        return new MatchMinute(TimeValues.normalize(time.firstHalfStoppage), elapsed);
    }

    @Override
    public final Object invoke(Object time) {
        return computeMatchMinute((Time) time);
    }
}
