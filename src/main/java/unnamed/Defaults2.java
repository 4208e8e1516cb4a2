/*
 * Holds DEFAULT_VALUE, which is assigned 0 when the class is initialized.
 */
package unnamed;

public final class Defaults2 extends SettingDefaults {
    static {
        DEFAULT_VALUE = 0;
    }
    public static final int DEFAULT_VALUE;
}
