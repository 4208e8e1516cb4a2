package unnamed;

/**
 * An item of an {@link ItemAdapter}'s list, as its click handler receives it.
 */
public interface ItemEntry {
}
