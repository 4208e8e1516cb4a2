package unnamed;

/**
 * An entry of an {@link ItemRepository}.
 */
public final class RepositoryEntry {
}
