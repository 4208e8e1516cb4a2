/*
 * Handles the tag-list response in step with a CountDownLatch and a results list that are passed
 * in and shared with other callers. On success, it turns the tags into list items stored on the
 * fragment and puts a joined hashtag summary at the front of the shared results. On success or
 * error it counts the latch down, and only when that leaves the count at zero does it report to
 * the listener: results on success, the error code and message on error. With a null listener, the
 * final report is dropped.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public final class TagListCallback implements FeedAdapter.ApiCallback<HotRepliesResponse<TagData>> {
  public final PeopleFollowingFragment.FollowingDataSource loader;
  public final ArrayList results;
  public final CountDownLatch latch;
  public final FeedLoadCallback listener;

  public TagListCallback(PeopleFollowingFragment.FollowingDataSource followingDataSource, ArrayList results, CountDownLatch latch, FeedLoadCallback feedLoadCallback) {
    this.loader = followingDataSource;
    this.results = results;
    this.latch = latch;
    this.listener = feedLoadCallback;
  }

  @Override
  public void onStart() {}

  @Override
  public boolean shouldRetry() {
    return false;
  }

  @Override
  public void onSuccess(@NonNull HotRepliesResponse<TagData> data) {
    ArrayList tagNames = new ArrayList();
    // The fragment's pending tag list is replaced on each success, so items from an earlier
    // response are lost.
    this.loader.fragment.pendingItems3 = new ArrayList();
    for(TagData tag: data.items) {
      this.loader.fragment.pendingItems3.add(new ListItem2(AdFlags.HASH_LIST_TAGS, tag.id, tag));
      // For example, tags named "a" and "b" give the summary text "#a, #b".
      tagNames.add("#" + tag.name);
    }
    // A random UUID gives the summary item a fresh id on every response.
    ListItem2 hashTagsItem = new ListItem2(AdFlags.HASH_TAGS, UUID.randomUUID().toString(), TextUtils.join(", ", tagNames));
    // Inserted at index 0, ahead of whatever other callers have added to the shared list.
    this.results.add(0, hashTagsItem);
    LoadMoreInfo loadMoreInfo = data.loadMore;
    // Expects loadMore to be present. When more pages exist, the load-more item goes after the tag
    // items.
    if(loadMoreInfo.hasMore) {
      this.loader.fragment.pendingItems3.add(new ListItem2(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), loadMoreInfo));
    }
    this.latch.countDown();
    // Only the call that leaves the count at zero delivers the results; earlier calls just count
    // down.
    if(this.latch.getCount() == 0L && this.listener != null) {
      this.listener.onItemsLoaded(this.results);
    }
  }

  @Override
  public void onError(@NonNull ApiResult risult) {
    // An error from the last caller to count down reports the error, not the results. For example,
    // with a latch of 2, a success followed by this error calls onError, and onItemsLoaded never
    // runs.
    this.latch.countDown();
    if (this.latch.getCount() != 0) {
      return;
    }

    final FeedLoadCallback listener = this.listener;
    if (listener != null) {
      listener.onError(risult.code, risult.message);
    }
  }
}
