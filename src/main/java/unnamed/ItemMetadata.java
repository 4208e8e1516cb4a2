package unnamed;

/**
 * Metadata that a feed section may carry from the server; {@link CardMetadata} is the kind that
 * gives the section's card a title and a description.
 */
public interface ItemMetadata {
}
