/*
 * Immutable left, top, right and bottom insets that compare by value. The of factories return the
 * shared NONE whenever all four edges are zero and a new instance otherwise. max combines two
 * insets edge by edge, and toInsets converts back to android.graphics.Insets through
 * PlatformInsets.
 */
package unnamed;

import android.graphics.Insets;

import androidx.annotation.NonNull;

public final class ExtendedInsets {
    @NonNull
    public static final ExtendedInsets NONE = new ExtendedInsets(0, 0, 0, 0);

    public final int bottom;

    public final int left;

    public final int right;

    public final int top;

    public ExtendedInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @NonNull
    public static ExtendedInsets max(@NonNull ExtendedInsets a, @NonNull ExtendedInsets b) {
        // Each edge is compared on its own, so (0,10,0,5) and (4,2,0,5) give (4,10,0,5).
        return of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    @NonNull
    public static ExtendedInsets of(int left, int top, int right, int bottom) {
        // Any non-zero edge gets its own object and all zeros reuse NONE, yet equals still treats
        // a separately built zero instance as equal.
        if (left != 0 || top != 0 || right != 0 || bottom != 0)
            return new ExtendedInsets(left, top, right, bottom);
        return NONE;
    }

    @NonNull
    public static ExtendedInsets of(@NonNull Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public static final class PlatformInsets {
        public static Insets createInsets(int left, int top, int right, int bottom) {
            return Insets.of(left, top, right, bottom);
        }
    }

    @NonNull
    public final Insets toInsets() {
        int _right = this.right, _bottom = this.bottom;
        return PlatformInsets
                .createInsets(this.left, this.top, _right, _bottom);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // The classes must match exactly, so no other type ever equals an ExtendedInsets.
        if (o == null || ExtendedInsets.class != o.getClass())
            return false;
        ExtendedInsets that = (ExtendedInsets)o;
        return (this.bottom != that.bottom) ? false : ((this.left != that.left) ? false : ((this.right != that.right) ? false : ((this.top == that.top)))
                );
    }

    @Override
    public final int hashCode() {
        // Edges are folded in left, top, right, bottom order: (1,2,3,4) gives ((1*31+2)*31+3)*31+4
        // = 31810.
        return (((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom);
    }

    @Override
    @NonNull
    public final String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }
}
