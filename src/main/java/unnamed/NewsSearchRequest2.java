/*
 * Builds a news search feed request. The constructor keeps the search terms, appendQueryParams()
 * adds the search path and the non-empty parameters after the base ones, and createRequest() wraps
 * the finished URI in a JsonRequest. parseResponse() turns the response entries into feed items
 * and, when a tracker is present, reports the items and the response's experiments to it.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONException;

public final class NewsSearchRequest2 extends FeedRequest {

   @NonNull
   public final String type;
   @Nullable
   public final String query;
   public final int pageNumber;
   public final int pageSize;
   public final boolean usePaging;
   @Nullable
   public final String origin;
   @Nullable
   public final String publisherId;
   @Nullable
   public final String publisherType;

   public NewsSearchRequest2(@NonNull ResultCallback callback,
                             @NonNull ContentRef contentRef,
                             @NonNull CachedRequest cachedRequest,
                             @Nullable FeedbackTracker feedbackTracker,
                             @NonNull String type, @Nullable String query,
                             int pageNumber, int pageSize, boolean usePaging,
                             @Nullable String origin, @Nullable String publisherId,
                             @Nullable String publisherType) {
      super(feedbackTracker, contentRef, callback, cachedRequest, false, true);
      this.type = type;
      this.query = query;
      this.pageNumber = pageNumber;
      this.pageSize = pageSize;
      this.usePaging = usePaging;
      this.origin = origin;
      this.publisherId = publisherId;
      this.publisherType = publisherType;
   }

   @Override
   public final void appendQueryParams(@NonNull Uri.Builder uri) {
      super.appendQueryParams(uri);
      // Added after the superclass's path and parameters; as an encoded path, its slashes stay
      // separators.
      uri.appendEncodedPath("v1/news/search");
      uri.appendQueryParameter("type", type);
      String query = this.query;
      // A null or empty query, origin, publisher id or publisher type is left out of the URI.
      if (!TextUtils.isEmpty(query)) {
         uri.appendQueryParameter("query", query);
      }
      if (usePaging) {
         // Paging parameters are sent only when usePaging is set. The page size is at least 1, so
         // a pageSize of 0 or -5 is sent as 1, while the page number is sent as given.
         uri.appendQueryParameter("page_size", Integer.toString(Math.max(pageSize, 1)));
         uri.appendQueryParameter("page_no", Integer.toString(pageNumber));
      }
      String origin = this.origin;
      if (!TextUtils.isEmpty(origin)) {
         uri.appendQueryParameter("origin", origin);
      }
      String publisherId = this.publisherId;
      if (!TextUtils.isEmpty(publisherId)) {
         uri.appendQueryParameter("publisher_id", publisherId);
      }
      String publisherType = this.publisherType;
      if (!TextUtils.isEmpty(publisherType)) {
         uri.appendQueryParameter("publisher_type", publisherType);
      }
   }

   @NonNull
   @Override
   public final JsonRequest createRequest(String uri) {
      return new JsonRequest(uri);
   }

   @NonNull
   @Override
   public final List<FeedItem2> parseResponse(@NonNull JsonParser response, @NonNull String contentRef) throws JSONException {
      // Each parsed item gets the response's request id and tracking id.
      List<FeedItem2> res = this.headerBuilder.parseItems(response.entries,
                                                                response.requestId, null,
                                                                response.trackingId);
      FeedbackTracker feedbackTracker = this.config2;
      // With no tracker, the items are returned untracked and the experiments are not recorded.
      if (feedbackTracker != null) {
         feedbackTracker.trackFeedItems(res);
         feedbackTracker.setExperiments(response.experiments);
      }
      return res;
   }
}
