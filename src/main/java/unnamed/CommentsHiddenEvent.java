package unnamed;

/** Posted when the comments of a live page are hidden or shown again. */
public final class CommentsHiddenEvent {
    public final boolean hidden;

    public CommentsHiddenEvent(boolean hidden) {
        this.hidden = hidden;
    }
}
