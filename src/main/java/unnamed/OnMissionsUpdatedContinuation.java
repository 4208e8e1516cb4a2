/*
 * Holds the suspended state of the repository's onMissionsUpdated call: the repository and
 * missions map saved across suspension, the latest result and a label for the resume point.
 * Resuming stores the result and calls onMissionsUpdated again with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
   c = "com.opera.shakewin.missions.data.ShakeWinMissionsRepositoryImpl",
   f = "ShakeWinMissionsRepositoryImpl.kt",
   l = {57, 63},
   m = "onMissionsUpdated"
)
public final class OnMissionsUpdatedContinuation extends ContinuationImpl {
   public ShakeWinMissionsRepositoryImpl cachedRepository;
   public Map missions;
   public Object result;
   public int label;
   public final ShakeWinMissionsRepositoryImpl repository;

   public OnMissionsUpdatedContinuation(ShakeWinMissionsRepositoryImpl repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // Setting the sign bit keeps the low bits, e.g. label 1 becomes 0x80000001.
      label |= Integer.MIN_VALUE;
      // Passes null as the first argument and this object as the continuation.
      return this.repository.onMissionsUpdated(null, this);
   }
}
