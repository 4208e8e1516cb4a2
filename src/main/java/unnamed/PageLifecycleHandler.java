package unnamed;

/**
 * Told when the feed page that shows a list is attached, shown, hidden, detached or destroyed.
 */
public interface PageLifecycleHandler {
    void onAttached();

    void onShown();

    void onHidden();

    void onDetached();

    void onDestroy();
}
