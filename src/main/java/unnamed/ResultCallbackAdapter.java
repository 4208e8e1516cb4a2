/*
 * Adapts an API callback to a wrapper callback, forwarding Boolean results and treating three
 * specific error codes as success.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ResultCallbackAdapter implements FeedAdapter.ApiCallback {
   public final FeedHost.CallbackWrapper callback;

   public ResultCallbackAdapter(FeedHost.CallbackWrapper callback) {
      this.callback = callback;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onError(@NonNull ApiResult result) {
      FeedHost.CallbackWrapper callback = this.callback;
      int code = result.code;
      // Error codes 11004, 200010 and 20010 become onSuccess(TRUE); any other code, such as 500,
      // goes to onError unchanged.
      if (code != 11004 && code != 200010 && code != 20010) {
         callback.onError(result);
      } else {
         callback.onSuccess(Boolean.TRUE);
      }

   }

   @Override
   public final boolean isCancelled() {
      // Never reports cancellation.
      return false;
   }

   @Override
   public final void onSuccess(@NonNull Object value) {
      FeedHost.CallbackWrapper callback = this.callback;
      // Throws ClassCastException if the value is not a Boolean.
      Boolean success = (Boolean) value;
      callback.onSuccess(success);
   }
}
