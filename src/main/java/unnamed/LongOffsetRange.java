/*
 * An immutable pair of non-negative slacks that defines a window around a base value. clamp picks
 * one of two candidates that falls inside base minus negativeSlack through base plus
 * positiveSlack, with both ends saturating at the long limits. equals and hashCode use both
 * slacks.
 */
package unnamed;

import androidx.annotation.Nullable;

final public class LongOffsetRange {

    /**
     * With both slacks zero, clamp returns base untouched.
     */
    public static final LongOffsetRange ZERO = new LongOffsetRange(0, 0);

    static {
        new LongOffsetRange(Long.MAX_VALUE, Long.MAX_VALUE);
        new LongOffsetRange(Long.MAX_VALUE, 0);
        new LongOffsetRange(0, Long.MAX_VALUE);
    }

    public final long negativeSlack;

    public final long positiveSlack;

    public LongOffsetRange(final long negativeSlack, final long positiveSlack) {
        // Both slacks must be at least zero, so the window always contains base.
        Preconditions3.check(negativeSlack >= 0);
        Preconditions3.check(positiveSlack >= 0);

        this.negativeSlack = negativeSlack;
        this.positiveSlack = positiveSlack;
    }

    /**
     * Returns whichever candidate lies within the slack range around {@code base},
     * preferring the one closer to {@code base}; returns {@code base} when there is
     * no slack and the lower end of the range when neither candidate fits.
     */
    public long clamp(
            final long base,
            final long bound1,
            final long bound2
    ) {
        final long negativeSlack = this.negativeSlack;
        final long positiveSlack = this.positiveSlack;
        if (negativeSlack == 0 && positiveSlack == 0) {
            return base;
        }
        long min = base - negativeSlack;
        // Saturate on overflow
        if (((negativeSlack ^ base) & (base ^ min)) < 0L) {
            min = Long.MIN_VALUE;
        }
        long max = base + positiveSlack;
        // An addition overflows when the result's sign differs from both operands. For example,
        // base Long.MAX_VALUE - 2 with slack 10 gives a max of Long.MAX_VALUE.
        if (((positiveSlack ^ max) & (base ^ max)) < 0L) {
            max = Long.MAX_VALUE;
        }
        final boolean firstInRange = min <= bound1 && bound1 <= max;
        final boolean secondInRange = min <= bound2 && bound2 <= max;
        if (firstInRange && secondInRange) {
            // Ties go to bound1. With base 100 and slacks 10/10, candidates 95 and 103 are both in
            // range, and 103 wins because 3 < 5.
            if (Math.abs(bound1 - base) <= Math.abs(bound2 - base)) {
                return bound1;
            } else {
                return bound2;
            }
        } else if (firstInRange) {
            return bound1;
        } else if (secondInRange) {
            return bound2;
        } else {
            // For example, base 100 with slacks 10/10 and candidates 50 and 200 gives 90.
            return min;
        }
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || LongOffsetRange.class != o.getClass()) {
            return false;
        }

        LongOffsetRange that = (LongOffsetRange) o;
        return this.negativeSlack == that.negativeSlack && this.positiveSlack == that.positiveSlack;
    }

    @Override
    public int hashCode() {
        // Each slack is cut to an int before combining, so slacks that differ only in their high
        // 32 bits hash alike.
        return (int) this.negativeSlack * 31 + (int) this.positiveSlack;
    }
}
