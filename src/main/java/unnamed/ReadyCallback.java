/*
 * Callback that, on a successful API call, hands every download with status 3 or 4 in the
 * manager's downloads list to updateDownload. Cancellation and errors do nothing, and isCancelled
 * always reports false.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.LinkedList;

public final class ReadyCallback implements FeedAdapter.ApiCallback {
   public final VideoDownloadManager manager;

   public ReadyCallback(VideoDownloadManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onCancelled() {
   }

   @Override
   public final void onError(@NonNull ApiResult result) {
   }

   @Override
   public final boolean isCancelled() {
      return false;
   }

   @Override
   public final void onSuccess(@NonNull Object result) {
      Boolean ready = (Boolean)result;
      VideoDownloadManager manager = this.manager;
      for (DownloadRequest request : manager.downloads) {
         if (request.status == 4 || request.status == 3) {
            manager.updateDownload(request);
         }
      }

   }
}
