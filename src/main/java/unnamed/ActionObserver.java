package unnamed;

/**
 * Told of each action.
 */
public interface ActionObserver {
    void onAction(ActionEvent action);
}
