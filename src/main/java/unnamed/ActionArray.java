package unnamed;

/** Callbacks of a publisher view; kind 2 receives the result of following its publisher. */
public final class ActionArray implements PublisherActions.FollowCallback {
    public final Object target;
    public final int kind;

    public ActionArray(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** No line says what the view does with the follow result, so it is taken without a change. */
    @Override
    public void accept(Boolean followed) {
    }
}
