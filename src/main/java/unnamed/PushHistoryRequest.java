/*
 * Feed request for push notification history. It adds its own path to the request URI and turns
 * the response entries into feed items through the header builder, using the response's request id
 * and tracking id.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONException;

public final class PushHistoryRequest extends NewsFeedRequest2 {
   @Override
   @NonNull
   public final List<FeedItem> parseResponse(@NonNull JsonParser response, @NonNull String json) throws JSONException {
      return this.headerBuilder.parseItems(response.entries, response.requestId, null, response.trackingId);
   }

   @Override
   public final void appendNewsPath(@NonNull Uri.Builder builder) {
      // The path is appended as already encoded, so its slashes are kept and it adds three path
      // segments.
      builder.appendEncodedPath("v1/news/pushhistory");
   }

   public PushHistoryRequest(ResultCallback callback, ContentRef contentRef, int type, CachedRequest cachedRequest, FeedbackTracker feedbackTracker, boolean flag) {
      super(callback, contentRef, type, cachedRequest, feedbackTracker, flag);
   }
}
