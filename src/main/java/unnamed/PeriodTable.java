/*
 * Keeps time positions in ascending order with a period value at each position, and grows both
 * arrays by one on every insert.
 */
package unnamed;

import java.util.Arrays;

/** Sorted positions with the period at each. */
public final class PeriodTable {

    /** The sorted list of times. */
    public double[] pos;
    public float[] periods;
    public int count;
    /** scratch - same length as pos and periods */
    public double[] scratch;
    public androidx.constraintlayout.core.motion.utils.MonotonicCurveFit timeline;

    public final void insertPeriod(double time, float period) {
        int freeIndex = periods.length + 1;
        // When time is absent, binarySearch returns -(insertionPoint)-1, so loc becomes the slot
        // that keeps pos sorted; when an equal time exists, the new entry goes in at that index,
        // ahead of the old one.
        int loc = Arrays.binarySearch(pos, time);
        if (loc < 0) {
            loc = -loc - 1;
        }

        // Both arrays are grown to periods.length + 1 before shifting, so pos and periods must
        // have equal lengths.
        pos = Arrays.copyOf(pos, freeIndex);
        periods = Arrays.copyOf(periods, freeIndex);
        scratch = new double[freeIndex];
        // Shifts the entries from loc one place to the right; inserting 2.0 into [1.0, 3.0] gives
        // loc 1 and then [1.0, 2.0, 3.0].
        System.arraycopy(pos, loc, pos, loc + 1, freeIndex - loc - 1);
        System.arraycopy(periods, loc, periods, loc + 1, freeIndex - loc - 1);
        pos[loc] = time;
        periods[loc] = period;
    }

    @Override
    public final String toString() {

        return "pos =" + Arrays.toString(pos) + " period=" + Arrays.toString(periods);
    }
}
