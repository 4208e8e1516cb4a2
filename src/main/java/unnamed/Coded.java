package unnamed;

/**
 * Something that carries a code.
 */
public interface Coded {
}
