/*
 * Holds the state of one animation: a duration value, a mutable end vector built from the initial
 * vector, and two snapshot-backed states, one starting at the initial value and one flag starting
 * true. startDelay and loop are mutable timing fields, and loop starts at Long.MIN_VALUE.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class Animatable4<T, V extends AnimationVector> {
   @NotNull
   public final LambdaBase specs;
   public final T duration;
   public final long until;
   @NotNull
   public V end;
   public long startDelay;
   public long loop;
   @NotNull
   public final ParcelableSnapshotMutableState repeat;
   @NotNull
   public final ParcelableSnapshotMutableState isRunning;

   public Animatable4(Object initialValue, @NotNull TypeConverter converter, @NotNull AnimationVector initialVector, long startDelay, Object duration, long until, @NotNull Function0 onFinished) {
      this.duration = (T) duration;
      this.until = until;
      // onFinished is stored as specs through a cast, which throws if the function passed is not a
      // LambdaBase.
      this.specs = (LambdaBase) onFinished;
      SheetHost policy = SheetHost.policy;
      // Both snapshot states are created with the same SheetHost.policy instance.
      this.repeat = UiUtils.createParcelableState(initialValue, policy);
      this.end = (V) CommonUtils.copyList(initialVector);
      this.startDelay = startDelay;
      this.loop = Long.MIN_VALUE;
      this.isRunning = UiUtils.createParcelableState(true, policy);
   }

}
