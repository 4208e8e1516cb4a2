package unnamed;

/**
 * Posted on the event bus when the like state of the article in a browser tab changed.
 */
public final class LikeStateChangedEvent extends WrapperBase {
    public LikeStateChangedEvent(Object tab) {
        super(tab);
    }
}
