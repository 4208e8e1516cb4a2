package unnamed;

/**
 * The value of a settings element.
 */
public final class ElementValue {
}
