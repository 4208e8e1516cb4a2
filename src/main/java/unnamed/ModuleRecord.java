package unnamed;

/**
 * A module record of a list field message.
 */
public final class ModuleRecord {
}
