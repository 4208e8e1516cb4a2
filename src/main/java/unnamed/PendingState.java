package unnamed;

/**
 * A view's state waiting to be applied by its PendingStateHandler.
 */
public final class PendingState {
    public final boolean visible;

    public PendingState(boolean visible) {
        this.visible = visible;
    }
}
