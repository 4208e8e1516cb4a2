/*
 * Holds a platform DisplayCutout and gives it value semantics: two wrappers are equal when their
 * cutouts are equal, including when both are null, and the hash follows the same rule. The nested
 * DisplayCutoutApi forwards directly to the DisplayCutout constructor and to its inset and
 * bounding-rect getters.
 */
package unnamed;

import android.graphics.Rect;
import android.view.DisplayCutout;

import androidx.annotation.NonNull;

import j$.util.Objects;

import java.util.List;

public final class DisplayCutoutWrapper {
    public final DisplayCutout cutout;

    public static final class DisplayCutoutApi {
        /**
         * Builds a cutout from a safe-insets rectangle and the list of its bounding rectangles.
         */
        public static DisplayCutout createDisplayCutout(Rect rect, List<Rect> list) {
            return new DisplayCutout(rect, list);
        }

        public static List<Rect> getBoundingRects(DisplayCutout displayCutout) {
            return displayCutout.getBoundingRects();
        }

        public static int getSafeInsetBottom(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetBottom();
        }

        public static int getSafeInsetLeft(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetLeft();
        }

        public static int getSafeInsetRight(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetRight();
        }

        public static int getSafeInsetTop(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetTop();
        }
    }

    public DisplayCutoutWrapper(DisplayCutout displayCutout) {
        this.cutout = displayCutout;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so only another DisplayCutoutWrapper can match.
        if (o == null || DisplayCutoutWrapper.class != o.getClass()) {
            return false;
        }
        return Objects.equals(this.cutout, ((DisplayCutoutWrapper) o).cutout);
    }

    @Override
    public final int hashCode() {
        // A null cutout hashes to 0, which keeps hashes equal whenever equals holds.
        return this.cutout == null ? 0 : this.cutout.hashCode();
    }

    @Override
    @NonNull
    public final String toString() {
        return "DisplayCutoutCompat{" + this.cutout + "}";
    }
}
