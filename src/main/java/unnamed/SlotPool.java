package unnamed;

/**
 * A pool of slots that a {@link ResourceSelector} resolves from.
 */
public final class SlotPool {
}
