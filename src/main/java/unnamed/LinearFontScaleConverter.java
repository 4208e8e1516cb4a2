/*
 * Scales text by a single linear factor: dp is divided by fontScale and sp is multiplied by it.
 * With fontScale 2, 20 dp becomes 10 sp and 10 sp becomes 20 dp. Two converters are equal when
 * their factors compare equal.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LinearFontScaleConverter implements androidx.compose.ui.unit.fontscaling.FontScaleConverter {
    public final float fontScale;

    public LinearFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    @Override
    public final float convertDpToSp(float dp) {
        return dp / this.fontScale;
    }

    @Override
    public final float convertSpToDp(float sp) {
        return sp * this.fontScale;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinearFontScaleConverter)) {
            return false;
        }
        // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the floatToIntBits hash below.
        return Float.compare(this.fontScale, ((LinearFontScaleConverter) other).fontScale) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.fontScale);
    }

    @Override
    @NotNull
    public final String toString() {
        return StringJoiner2.appendFloatChar(new StringBuilder("LinearFontScaleConverter(fontScale="), this.fontScale, ')');
    }
}
