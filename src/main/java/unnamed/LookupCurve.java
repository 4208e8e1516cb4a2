/*
 * A piecewise-linear lookup from float positions (knots) to int values. interpolate samples the
 * curve at new positions and returns a curve over them, clamping below the first knot and above
 * the last. knots must be sorted ascending for the binary search, and both arrays are expected to
 * have equal length.
 */
package unnamed;

import java.util.Arrays;

public final class LookupCurve {

    public final float[] knots;
    public final int[] values;

    public LookupCurve(float[] knots, int[] values) {
        this.knots = knots;
        this.values = values;
    }

    public final void copyFrom(LookupCurve other) {
        // Copies as many entries as other has values, so this curve's arrays must be at least that
        // long.
        for (int i = 0; i < other.values.length; i++) {
            float position = other.knots[i];
            this.knots[i] = position;
            this.values[i] = other.values[i];
        }
    }

    public final LookupCurve interpolate(float[] p) {
        int[] values = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            float v = p[i];
            // binarySearch returns the index on an exact hit, or -(insertion point) - 1 on a miss.
            int idx = Arrays.binarySearch(this.knots, v);
            if (idx >= 0) {
                values[i] = this.values[idx];
                continue;
            }
            // These two steps recover the insertion point. For example, with knots {0, 10, 20} and
            // v = 5, the search returns -2, idx++ makes it -1, and negating gives 1.
            idx++;
            idx = -idx;
            if (idx == 0) {
                values[i] = this.values[0];
                continue;
            }
            // Past the last knot the last value is used.
            if (idx == this.values.length) {
                values[i] = this.values[this.values.length - 1];
                continue;
            }

            int idxLow = idx - 1;
            float p1 = this.knots[idx];
            float p0 = this.knots[idxLow];
            // Continuing the example: p0 = 0, p1 = 10, alpha = 0.5, and blend gets values[0] and
            // values[1] to mix.
            float alpha = (v - p0) / (p1 - p0);
            values[i] = Preconditions3.blend(alpha, this.values[idxLow], this.values[idx]);
        }
        // The new curve keeps p itself as its knots array, not a copy.
        return new LookupCurve(p, values);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || LookupCurve.class != o.getClass()) {
            return false;
        }
        LookupCurve that = (LookupCurve)o;
        return Arrays.equals(this.knots, that.knots)
                && Arrays.equals(this.values,that.values);
    }

    @Override
    public final int hashCode() {
        int result = Arrays.hashCode(this.knots);
        return result * 31 + Arrays.hashCode(this.values);
    }
}
