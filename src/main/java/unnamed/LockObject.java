package unnamed;

/**
 * The monitor that App synchronizes its lazily created services on.
 */
public final class LockObject {
}
