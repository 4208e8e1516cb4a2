package unnamed;

/**
 * An exception entry of the settings.
 */
public final class ExceptionEntry {
}
