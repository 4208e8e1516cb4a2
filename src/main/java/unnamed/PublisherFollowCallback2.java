/*
 * Completes a follow or unfollow request for one publisher. On success it sets followFlag to 1 or
 * 0, adds the publisher to the hub or removes it, then reports true. On error it reports false and
 * leaves the flag as it was, and it never asks for a retry.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

public final class PublisherFollowCallback2 implements FeedAdapter.ApiCallback {
   public final FriendsPublisherFeed hub;
   public final PublisherInfo publisher;
   public final boolean follow;
   public final PublisherActions.FollowCallback resultCallback;

   public PublisherFollowCallback2(FriendsPublisherFeed hub, PublisherInfo publisher, boolean follow, PublisherActions.FollowCallback resultCallback) {
      this.hub = hub;
      this.publisher = publisher;
      this.follow = follow;
      this.resultCallback = resultCallback;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onError(@NonNull ApiResult error) {
      this.resultCallback.onResult(Boolean.valueOf(false));
   }

   @Override
   public final boolean shouldRetry() {
      return false;
   }

   @Override
   public final void onSuccess(@NonNull Object o) {
      Boolean result = (Boolean) o;
      this.publisher.followFlag = this.follow ? 1 : 0;
      // The flag was just set from follow, so true adds and false removes.
      if (this.publisher.followFlag != 0) {
         this.hub.addPublisher(this.publisher);
      } else {
         this.hub.removePublisher(this.publisher);
      }

      // addPublisher and removePublisher announce the new followed set to the hub's listeners.
      this.resultCallback.onResult(Boolean.valueOf(true));
   }
}
