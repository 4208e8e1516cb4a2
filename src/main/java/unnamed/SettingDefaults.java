package unnamed;

/**
 * The base of a setting's defaults.
 */
public class SettingDefaults {
}
