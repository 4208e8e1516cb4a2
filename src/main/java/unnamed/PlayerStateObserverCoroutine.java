/*
 * Kotlin suspend lambda that runs once for each player state. invoke makes a fresh copy of itself
 * that holds the state, then runs invokeSuspend on it. invokeSuspend tells the controller's
 * activity tracker whether playback is active. It never suspends, so each call returns Unit at
 * once.
 */
package unnamed;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.opera.android.podcast.controllor.PlayerController$observePlayerState$1",
    f = "PlayerController.kt", l = {}, m = "invokeSuspend")
public final class PlayerStateObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object lastState;
   public final PlayerController controller;

   public PlayerStateObserverCoroutine(PlayerController controller,
         Continuation<? super PlayerStateObserverCoroutine> continuation) {
      // Arity 2: the state and the continuation.
      super(2, (Continuation) continuation);
      this.controller = controller;
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(@Nullable Object state, @NotNull Continuation<?> continuation) {
      PlayerStateObserverCoroutine coroutine = new PlayerStateObserverCoroutine(this.controller,
            (Continuation) continuation);
      // Each invocation gets its own instance, so states handled one after another do not
      // overwrite each other's lastState.
      coroutine.lastState = state;
      return (Continuation<Unit>) (Continuation) coroutine;
   }

   @Override
   @Nullable
   public final Object invoke(Object state, Object continuation) {
      // The cast holds because create always returns this class.
      return ((PlayerStateObserverCoroutine) (Object) this.create((PlayerState) state, (Continuation) continuation))
            .invokeSuspend(Unit.INSTANCE);
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown before the state is read.
      ResultKt.throwOnFailure(result);
      PlayerState state = (PlayerState) this.lastState;
      PlayerController controller = this.controller;
      // Every state other than Active, including null, is reported as inactive.
      if (state instanceof PlayerState.Active) {
         controller.activityTracker.onActive();
         return Unit.INSTANCE;
      } else {
         controller.activityTracker.onInactive();
         return Unit.INSTANCE;
      }
   }
}
