package unnamed;

/**
 * The navigation state of a page, as handed across a remote binder.
 */
public interface NavigationState {
}
