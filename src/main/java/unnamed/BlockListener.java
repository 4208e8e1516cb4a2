/*
 * Callback told when a BlockableListener becomes blocked and when it is unblocked.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface BlockListener {

  void onBlocked(@NonNull BlockableListener listener);

  void onUnblocked(@NonNull BlockableListener listener);
}
