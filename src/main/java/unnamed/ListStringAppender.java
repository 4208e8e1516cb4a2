package unnamed;

/** A kind-switch function object (CachedRequest2's SIZE_POLICY is kind 3); kind selects what it does. */
public final class ListStringAppender {
    public final int kind;

    public ListStringAppender(int kind) {
        this.kind = kind;
    }
}
