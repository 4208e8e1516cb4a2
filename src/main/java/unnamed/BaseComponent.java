package unnamed;

/**
 * The base of a component.
 */
public class BaseComponent {
}
