/*
 * Request for tags related to a publisher or an entry. It adds the related-tags path to the base
 * URL, then adds each optional filter only when it has a value.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.http.HttpCache;
import com.opera.android.news.newsfeed.FeedbackOrigin;

public final class RelatedTagsRequest extends PublisherFeedRequest
{
  @Nullable
  public final String entryId;
  
  @Nullable
  public final String subscribeCategory;
  
  @Nullable
  public final String publisherId;
  
  @Nullable
  public final FeedbackOrigin origin;
  
  public RelatedTagsRequest(@NonNull RecommendationServices.ServiceClient services, @NonNull CachedRequest cachedRequest, @Nullable String subscribeCategory, @Nullable String publisherId, @Nullable String entryId, @Nullable HttpCache cacheRule, @NonNull ContentRef contentRef, @Nullable FeedbackOrigin origin)
  {
    super(services, cachedRequest, cacheRule, contentRef);
    this.subscribeCategory = subscribeCategory;
    this.publisherId = publisherId;
    this.entryId = entryId;
    this.origin = origin;
  }
  
  @Override
  @NonNull
  public final Uri.Builder buildUrl()
  {
    Uri.Builder builder = super.buildUrl();
    builder.appendEncodedPath("v1/related/tags");
    String topic = subscribeCategory;
    // TextUtils.isEmpty treats null and "" alike, so an empty category adds no parameter.
    if (!TextUtils.isEmpty(topic)) {
      builder.appendQueryParameter("subscribe_category", topic);
    }
    topic = this.publisherId;
    // publisher_id takes precedence: with publisherId "p" and entryId "e" only publisher_id=p is
    // sent, and entry_id is used only when there is no publisher.
    if (!TextUtils.isEmpty(topic)) {
      builder.appendQueryParameter("publisher_id", topic);
    } else {
      topic = entryId;
      if (!TextUtils.isEmpty(topic)) {
        builder.appendQueryParameter("entry_id", topic);
      }
    }
    FeedbackOrigin origin = this.origin;
    if (origin != null) {
      // The origin is sent as its apiValue rather than its enum name.
      builder.appendQueryParameter("origin", origin.apiValue);
    }
    return builder;
  }
}
