/*
 * Runs one of five actions on target, chosen by the fixed kind given at construction, so one
 * Consumer2 class serves several callers. Kind 0 builds a CompleteLayoutController for a video
 * post holder from the delivered view, kind 1 resets a player host's view, kind 2 hands an
 * ApiResult to a post detail fragment, kind 3 stamps a feed fragment's refresh time and asks for
 * notification permission, and any other kind picks the trending card out of a delivered feed
 * list.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import java.util.List;

public final class ActionConsumer implements Consumer2 {
    /**
     * Its real type must match kind; a mismatch fails with ClassCastException on the first accept
     * call.
     */
    public final Object target;
    public final int kind;

    public ActionConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.Consumer2
    public void accept(final Object o) {
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                final View theView = (View)o;
                final VideoPostViewHolder target = (VideoPostViewHolder)this.target;
                target.completeLayoutController = CompleteLayoutController.create(theView, new ProgressCallback(target, 0));
                break;
            }
            case 1: {
                final View view = (View)o;
                ((PlayerHost)this.target).playerView.reset();
                break;
            }
            case 2:
                ((SquadPostDetailFragment)this.target).handleResult((ApiResult)o);
                break;
            case 3: {
                final Void ignored = (Void)o;
                final SocialFeedsFragment feedsFragment = (SocialFeedsFragment)this.target;
                // uptimeMillis counts from boot and leaves out deep sleep, so this stamp is only
                // comparable with other uptime readings.
                feedsFragment.lastRefreshTime = SystemClock.uptimeMillis();
                SocialFeedsFragment.requestSocialNotificationPermission();
                break;
            }
            default: {
                final List list = (List)o;
                final PublisherSearchFeed searchFeed = (PublisherSearchFeed)this.target;
                // The card is cleared first so that it ends up null when no suggestion_group is
                // found. The first match wins, and loadTrendingCard runs in either case.
                searchFeed.trendingCard = null;
                for (final FeedEntry item : (List<FeedEntry>)list) {
                    if (item instanceof PublisherGroupEntry && "suggestion_group".equals(item.type)) {
                        searchFeed.trendingCard = item;
                        break;
                    }
                }
                searchFeed.loadTrendingCard();
                break;
            }
        }
    }
}
