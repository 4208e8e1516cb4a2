package unnamed;

/**
 * A chunk of media data of a type.
 */
public interface TypedChunk {
    int getType();
}
