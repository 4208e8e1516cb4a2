/*
 * Turns a loaded page of notification records into list items for a listener, dropping records of
 * unknown kind. When the server says more exist, a load-more item is appended. Errors pass on as
 * code and message, and the callback never reports itself cancelled.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class NotificationLoadCallback implements FeedAdapter.ApiCallback {
   public final ItemDataSource.ListResultListener errorHandler;

   public NotificationLoadCallback(ItemDataSource.ListResultListener errorHandler) {
      this.errorHandler = errorHandler;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onError(@NonNull ApiResult result) {
      this.errorHandler.onError(result.code, result.message);
   }

   @Override
   public final boolean isCancelled() {
      return false;
   }

   @Override
   public final void onSuccess(@NonNull Object data) {
      HotRepliesResponse response = (HotRepliesResponse)data;
      ArrayList items = new ArrayList();
      Iterator iterator = response.items.iterator();

      while(iterator.hasNext()) {
         ListItem2 item = NotificationItemAdapter.toNotificationItem((NotificationRecord)iterator.next());
         if (item != null) {
            items.add(item);
         }
      }

      LoadMoreInfo loadMoreInfo = response.loadMore;
      if (loadMoreInfo.hasMore) {
         // A random UUID key keeps the load-more item clear of record ids; its LoadMoreInfo
         // becomes the cursor for NotificationDataSource.loadMore.
         items.add(new ListItem2(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), loadMoreInfo));
      }

      this.errorHandler.onItemsLoaded(items);
   }
}
