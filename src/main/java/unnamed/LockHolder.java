package unnamed;

/** The lock that a storage connection's read scope holds. */
public final class LockHolder {
}
