package unnamed;

/** A panel that covers the page was shown (visible) or hidden. */
public final class VisibilityEvent {
    public final boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
