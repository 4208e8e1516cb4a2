package unnamed;

/**
 * The companion of SharedDatabase, which SharedInstanceProvider reads before it takes the class lock.
 */
public final class SharedDatabaseCompanion {
}
