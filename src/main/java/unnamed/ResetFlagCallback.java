/*
 * Consumer that clears the refreshing flag on the refresh request's outer holder for any result; a
 * non-RefreshResult argument throws ClassCastException.
 */
package unnamed;

public final class ResetFlagCallback implements Consumer2 {
    public final FeedHolder.RefreshRequest owner;
    public ResetFlagCallback(FeedHolder.RefreshRequest owner) {
        this.owner = owner;
    }
    @Override
    public final void accept(Object result) {
        RefreshResult r = (RefreshResult)result;
        owner.outer.refreshing = false;
    }
}
