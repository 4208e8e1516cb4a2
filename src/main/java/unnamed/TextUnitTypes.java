package unnamed;

/**
 * Text unit types, each a packed long as TextUnits.getType gives it.
 */
public final class TextUnitTypes {
    private TextUnitTypes() {
    }

    public static boolean equal(long first, long second) {
        return first == second;
    }
}
