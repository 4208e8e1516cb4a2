package unnamed;

/**
 * A callback whose kind selects what it does with its target.
 * Kind 2 (NewsPostViewHolder.PostEventHandler): a profile change was copied onto the bound post,
 * so the holder shows the post's content again.
 */
public final class FeedUpdateCallback implements Consumer2<Void> {
    public final Object target;
    public final int kind;

    public FeedUpdateCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Void unused) {
        if (kind == 2) {
            ((NewsPostViewHolder.PostEventHandler) target).outer.updateContent();
        }
    }
}
