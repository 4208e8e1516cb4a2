package unnamed;

/**
 * Switches for the sync account; while disabled is set, no sync account is added.
 */
public final class AccountFlags {
    public static volatile boolean disabled;
}
