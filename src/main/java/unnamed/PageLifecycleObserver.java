package unnamed;

/** Follows the life of the feed page it is shown on, and whether the page is shown or detached. */
public interface PageLifecycleObserver extends HostLifecycleObserver {
    void onShow();

    void onHide();

    void onDetach();
}
