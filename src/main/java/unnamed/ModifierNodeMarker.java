package unnamed;

/**
 * Marks a modifier node.
 */
public interface ModifierNodeMarker {
}
