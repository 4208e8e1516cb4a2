package unnamed;

/**
 * What a view offers its presenter.
 */
public interface ViewContract {
}
