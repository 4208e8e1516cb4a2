package unnamed;

/**
 * A posted task whose kind selects what it asks of a feed page.
 * Kind 0 (FeedViewHolder): the current page of the feed reloads its content.
 */
public final class FeedCommand implements Runnable {
    public final Object target;
    public final int kind;

    public FeedCommand(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((FeedViewHolder) target).refresh(null);
        }
    }
}
