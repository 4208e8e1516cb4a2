package unnamed;

/** Posted when the cover over browser pages (e.g. a full screen overlay) was shown or hidden. */
public final class CoverVisibilityEvent {
    public final boolean visible;

    public CoverVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
