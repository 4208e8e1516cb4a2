/*
 * Maps AdCloseOptions.Style ordinals to switch case numbers: ordinal 2 gives 1, ordinal 1 gives 2
 * and ordinal 0 gives 3, and any other ordinal stays 0.
 */
package unnamed;

public abstract class AdTypeSwitchMap {
    public static final int[] ordinalMap;

    static {
        ordinalMap = new int[AdCloseOptions.Style.values().length];

        try {
            ordinalMap[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[0] = 3;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
