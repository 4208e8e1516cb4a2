package unnamed;

/**
 * A file of preferences.
 */
public final class PreferenceFile {
}
