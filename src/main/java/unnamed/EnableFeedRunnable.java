/*
 * Runnable that expands the related section of the target's publisher card when run.
 */
package unnamed;

public final class EnableFeedRunnable implements Runnable {
    public final FeedHost2 target;

    public EnableFeedRunnable(FeedHost2 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.publisherCard.setRelatedExpanded(true);
    }
}
