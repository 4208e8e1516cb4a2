/*
 * Runnable that, when run, calls handleResult with a null result on the feed view holder it was
 * built with.
 */
package unnamed;

public final class ReputationCallbackRunner implements Runnable {
    public final FeedViewHolder viewHolder;

    public ReputationCallbackRunner(FeedViewHolder feedviewholder) {
        viewHolder = feedviewholder;
    }

    @Override
    public final void run() {
        viewHolder.handleResult(null);
    }
}
