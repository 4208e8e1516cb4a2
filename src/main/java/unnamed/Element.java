package unnamed;

/**
 * An element.
 */
public class Element {
}
