/*
 * Completes one pending request: on any result it removes its key from a shared map, sets its
 * flag, and marks the decoder idle once no requests remain.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RemoveOnResultCallback implements ResultCallback5 {

    public final String key;
    public final AtomicBoolean flag;

   public RemoveOnResultCallback(String key, AtomicBoolean flag) {
      this.key = key;
      this.flag = flag;
   }

   @Override
   public final void onResult(Object result) {
      HashMap pending = StreamDecoder.pendingRequests;
      pending.remove(this.key);
      this.flag.set(true);
      // Only the callback that empties the map sets the idle state.
      if (pending.size() == 0) {
    	  StreamDecoder.setIdle(true);
      }

   }
}
