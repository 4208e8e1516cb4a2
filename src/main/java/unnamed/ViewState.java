package unnamed;

/**
 * The state of a view.
 */
public final class ViewState {
}
