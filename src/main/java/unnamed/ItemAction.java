package unnamed;

/**
 * An action of a feed item.
 */
public interface ItemAction {
}
