/*
 * A value type compared by both its int value and its animated flag. It has two predefined
 * instances: STATIC (2, not animated) and ANIMATED (1, animated). toString names those two
 * combinations and reports any other pair as "Invalid".
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TextMotion {
    @NotNull
    public static final TextMotion STATIC;
    @NotNull
    public static final TextMotion ANIMATED;
    public final int value;
    public final boolean animated;

    public TextMotion(int value, boolean animated) {
        this.value = value;
        this.animated = animated;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TextMotion)) {
            return false;
        } else {
            boolean result;
            if (this.value == ((TextMotion)o).value) {
                if (this.animated == ((TextMotion)o).animated) {
                    result = true;
                    return result;
                }
            }

            result = false;
            return result;
        }
    }

    @Override
    public final int hashCode() {
        int bits;
        if (this.animated) {
            bits = 1231;
        } else {
            bits = 1237;
        }

        // This uses the Boolean hash values 1231 and 1237. STATIC hashes to 2*31+1237 = 1299, and
        // ANIMATED to 1*31+1231 = 1262.
        return this.value * 31 + bits;
    }

    @Override
    @NotNull
    public final String toString() {
        String result;
        // Because this compares with equals, a newly built TextMotion(2, false) still prints
        // "TextMotion.Static".
        if (this.equals(STATIC)) {
            result = "TextMotion.Static";
        } else if (this.equals(ANIMATED)) {
            result = "TextMotion.Animated";
        } else {
            result = "Invalid";
        }

        return result;
    }

    static {
        TextMotion motion = new TextMotion(2, false);
        STATIC = motion;
        motion = new TextMotion(1, true);
        ANIMATED = motion;
    }

}
