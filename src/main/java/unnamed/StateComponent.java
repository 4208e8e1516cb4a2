package unnamed;

/**
 * A component whose state can be queried.
 */
public interface StateComponent {
}
