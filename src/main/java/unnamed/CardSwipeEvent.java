package unnamed;

/** Event: a card was swiped. */
public final class CardSwipeEvent {
    public enum Direction {
        NONE,
        LEFT,
        RIGHT,
        UP
    }

    public enum Action {
        DISMISSED,
        OPENED
    }

    public final Direction direction;
    public final Action action;
    public final long duration;

    public CardSwipeEvent(Direction direction, Action action, long duration) {
        this.direction = direction;
        this.action = action;
        this.duration = duration;
    }
}
