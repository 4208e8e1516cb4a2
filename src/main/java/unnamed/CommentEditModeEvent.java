package unnamed;

/**
 * Posted on the event bus when the comment bar enters or leaves edit mode.
 */
public final class CommentEditModeEvent {
    public final boolean editing;

    public CommentEditModeEvent(boolean editing) {
        this.editing = editing;
    }
}
