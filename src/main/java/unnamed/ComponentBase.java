package unnamed;

/**
 * The base of a component.
 */
public class ComponentBase {
}
