package unnamed;

/**
 * The value of a slot.
 */
public final class SlotEntry {
}
