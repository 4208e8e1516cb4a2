/*
 * Keeps the list of social-friend publishers and follows or unfollows them through the shared
 * FeedHost. At construction it registers as a user listener on that host and then drops friend
 * entries when the user becomes null. Follow results go to PublisherFollowCallback2, and
 * syncFollowState updates the list from a publisher's follow flag. loadPublishers serves the
 * cached list, reports failure, or queues listeners while a load is marked in progress.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class FriendsPublisherFeed extends PublisherActions implements FeedHost.UserListener {
    @NonNull
    public final FeedHost publisherManager;

    public FriendsPublisherFeed(@NonNull NewsFeedStore newsFeedStore, @NonNull AccountManager2 accountManager2, @NonNull FeedHost socialManager, @NonNull RecommendationServices recommendationServices) {
        super(newsFeedStore, accountManager2, recommendationServices, PublisherType.SOCIAL_FRIEND);
        this.publisherManager = socialManager;
        // Once registered, onUserChanged runs whenever the host reports a user change.
        socialManager.addUserListener(this);
        // Guarantees a non-null list for the add, remove and cache paths.
        if (this.publishers == null) {
            this.publishers = new ArrayList<>();
        }
    }

    @Override
    public final void syncFollowState(@NonNull PublisherInfo publisherInfo, @NonNull Consumer2<Boolean> consumer2) {
        // A followFlag of 1 means followed; any other value, including 0, counts as not followed.
        // The consumer hears the result before the list is updated.
        boolean followed = true;
        if (publisherInfo.followFlag != 1) {
            followed = false;
        }
        consumer2.accept(Boolean.valueOf(followed));
        if (publisherInfo.followFlag == 1) {
            addPublisher(publisherInfo);
        } else {
            removePublisher(publisherInfo);
        }
    }

    @Override
    public final void follow(@NonNull PublisherInfo publisherInfo, @NonNull FollowCallback followCallback, boolean follow) {
        FeedHost socialManager = this.publisherManager;
        // Without social enabled and a signed-in user, the callback gets false and no request is
        // made.
        if (!FeedHost.isSocialEnabled(socialManager.feedConfig) || !socialManager.isLoggedIn()) {
            followCallback.accept(Boolean.FALSE);
            return;
        }
        String publisherId = publisherInfo.id;
        PublisherFollowCallback2 followResultCallback = new PublisherFollowCallback2(this, publisherInfo, follow, followCallback);
        // The request is sent only if the endpoint check passes.
        if (FeedHost.checkEndpoint(socialManager.endpoint, followResultCallback)) {
            // Relation 0 (not followed) asks to follow, 1 (followed) to unfollow.
            socialManager.apiFactory.create(socialManager.endpoint, socialManager.account).followUser(publisherId, follow ? 0 : 1, socialManager.new CallbackWrapper<Boolean>(followResultCallback));
        }
    }

    @Override
    public final void loadPublishers(@Nullable PublisherListener publisherListener, boolean useCache, @Nullable FeedbackOrigin feedbackOrigin) {
        // With useCache, the listener gets a LinkedHashSet copy of the list, which keeps order and
        // drops duplicates; a null list reports failure.
        if (useCache) {
            if (publisherListener != null) {
                if (this.publishers != null) {
                    publisherListener.onLoaded(new LinkedHashSet<>(this.publishers));
                } else {
                    publisherListener.onFailed();
                }
            }
        } else if (accountRef.value == null) {
            if (publisherListener != null) {
                publisherListener.onFailed();
            }
        } else if (this.loading) {
            // While a load is in progress, further listeners are queued in pendingListeners rather
            // than starting another load.
            if (publisherListener != null) {
                pendingListeners.add(publisherListener);
            }
        } else {
            this.loading = true;
        }
    }

    @Override // unnamed.FeedHost.UserListener
    public final void onUserChanged(@Nullable SocialUser userInfo) {
        // Only a null user clears entries. Removing through the iterator filters the list in place
        // without a ConcurrentModificationException.
        if (userInfo == null) {
            List<PublisherInfo> publishers = this.publishers;
            if (publishers != null) {
                Iterator<PublisherInfo> it = publishers.iterator();
                while (it.hasNext()) {
                    if (it.next().isSocialFriend()) {
                        it.remove();
                    }
                }
            }
        }
    }

    @Override
    @NonNull
    public final String getKeySuffix() {
        return "_friends";
    }
}
