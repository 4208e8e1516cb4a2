/*
 * Immutable rectangle stored as float left, top, right and bottom edges. Width and height are
 * derived as differences, the center is packed into a long, and translation returns new instances.
 * Equality compares each edge with Float.compare, so NaN equals NaN and 0.0 differs from -0.0.
 * hashCode uses the matching bit patterns to stay consistent with equals.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class FloatRect {
    @NotNull
    public static final FloatRect ZERO = new FloatRect(0.0f, 0.0f, 0.0f, 0.0f);
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final long getCenter() {
        // The center is left plus half the width and top plus half the height. For left 10, top
        // 20, right 30 and bottom 60 it is (20, 40), packed by FloatUtils.packFloatPair.
        return FloatUtils.packFloatPair((getWidth() / 2.0f) + this.left, (getHeight() / 2.0f) + this.top);
    }

    public final float getHeight() {
        return this.bottom - this.top;
    }

    public final float getWidth() {
        return this.right - this.left;
    }

    @NotNull
    public final FloatRect translate(float dx, float dy) {
        return new FloatRect(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
    }

    @NotNull
    public final FloatRect translateByOffset(long offset) {
        // Offset.getX and Offset.getY read the two components packed in the long, and each is
        // added to both matching edges.
        return new FloatRect(this.left + Offset.getX(offset), this.top + Offset.getY(offset), this.right + Offset.getX(offset), this.bottom + Offset.getY(offset));
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FloatRect)) {
            return false;
        }
        FloatRect floatRect = (FloatRect) other;
        if (Float.compare(this.left, floatRect.left) == 0 && Float.compare(this.top, floatRect.top) == 0 && Float.compare(this.right, floatRect.right) == 0 && Float.compare(this.bottom, floatRect.bottom) == 0) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return ((Float.floatToIntBits(this.left) * 31 + Float.floatToIntBits(this.top)) * 31 + Float.floatToIntBits(this.right)) * 31 + Float.floatToIntBits(this.bottom);
    }

    @NotNull
    public final String toString() {
        // Locale.ROOT keeps the decimal point a period whatever the device locale, and each edge
        // is printed with one decimal, for example Rect.fromLTRB(0.0, 0.0, 10.5, 20.0).
        return "Rect.fromLTRB(" + String.format(java.util.Locale.ROOT, "%.1f", this.left) + ", " + String.format(java.util.Locale.ROOT, "%.1f", this.top) + ", " + String.format(java.util.Locale.ROOT, "%.1f", this.right) + ", " + String.format(java.util.Locale.ROOT, "%.1f", this.bottom) + ')';
    }
}
