package unnamed;

/**
 * Presents what a touch shows.
 */
public final class TouchPresenter {
}
