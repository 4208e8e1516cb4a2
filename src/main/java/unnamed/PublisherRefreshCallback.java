/*
 * Completes a publisher-selection session once a result arrives. On a true result it logs an event
 * for each followed publisher that has an id, adds the set to the normal publisher feed, posts UI
 * events, clears the controller's selected and deselected sets and then either posts a pin event
 * or dismisses a pending dialog. Whatever the result, it clears the pending callback first and
 * calls finish last.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.BaseFragment;
import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherSelectionController;
import com.opera.android.news.newsfeed.PublisherType;

import java.util.HashSet;

public final class PublisherRefreshCallback implements ResultCallback {
    public final PublisherSelectionController fragment;
    public final NewsFeedBackend presenter;
    public final HashSet selectedPublishers;

    public PublisherRefreshCallback(PublisherSelectionController fragment, NewsFeedBackend presenter, HashSet selectedPublishers) {
        this.fragment = fragment;
        this.presenter = presenter;
        this.selectedPublishers = selectedPublishers;
    }

    @Override
    public final void onResult(Object object) {
        // The result must be a Boolean; any other type throws ClassCastException here, and null
        // throws NullPointerException when unboxed at the if below.
        Boolean success = (Boolean) object;
        // Cleared before any other step, so the controller drops this callback before the result
        // is acted on.
        this.fragment.pendingCallback = null;
        if (success) {
            NewsFeedBackend backend = this.presenter;
            HashSet followedPublishers = this.selectedPublishers;
            for (PublisherInfo info : (HashSet<PublisherInfo>) followedPublishers) {
                // Publishers without an id get no impression event but are still added to the feed
                // below.
                if (info.details.id == null) {
                    continue;
                }
                backend.feedbackTracker.enqueueImpression(new FeedbackTracker.GenericPublisherEvent(27, info, null), false);
            }

            PublisherActions publisherActions = backend.getPublisherFeed(PublisherType.NORMAL);
            // A null list means the feed's publishers are not present yet, so the set is handed to
            // a load callback instead of being added now.
            if (publisherActions.publishers == null) {
                publisherActions.requestLoad(new PublisherLoadCallback(publisherActions, followedPublishers), false);
            } else {
                publisherActions.addPublishers(followedPublishers);
            }

            RecyclerView recyclerView = this.fragment.kind;
            // The bar event needs both views and at least one publisher; an empty set posts
            // nothing.
            if (recyclerView != null && this.fragment.publisherBar != null && !followedPublishers.isEmpty()) {
                EventDispatcher2.post(new PublisherBarEvent(recyclerView, this.fragment.publisherBar, followedPublishers));
            }

            if (this.fragment.scrollTracker instanceof ScrollTracker) {
                this.fragment.scrollTracker.reset();
            }

            this.fragment.selected.clear();
            this.fragment.deselected.clear();
            // The pin event is posted only at the PIN_INSTRUCTION step; at any other step the
            // pending dialog is dismissed, and only while it is added, not detached and not being
            // removed.
            if (this.fragment.step == PublisherSelectionController.Step.PIN_INSTRUCTION) {
                EventDispatcher2.post(new DraggablePinEvent());
            } else {
                FeedDialogFragment pinTooltipFragment = this.fragment.pendingAnimation;
                if (!pinTooltipFragment.isDetached() && pinTooltipFragment.isAdded() && !pinTooltipFragment.isRemoving()
                        && pinTooltipFragment instanceof BaseFragment) {
                    pinTooltipFragment.dismiss();
                }
            }

            EventDispatcher2.post(new FeedRefreshEvent());
        }

        this.fragment.finish();
    }
}
