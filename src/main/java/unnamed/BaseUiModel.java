package unnamed;

/**
 * The base of a UI model.
 */
public class BaseUiModel {
}
