/*
 * A suspend lambda that marks the team subscription tip as dismissed in a MutablePreferences.
 * invoke makes a fresh instance through create, which stores the preferences argument in prefs,
 * and then runs its body at once. The body writes true under teamSubscriptionTipDismissed and
 * returns Unit without suspending.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   f = "FootballPrefs.kt",
   l = {},
   m = "invokeSuspend",
   c = "com.opera.android.apexfootball.data.FootballPrefs$setTeamSubscriptionTipDismissed$2"
)
public final class TeamTipDismissedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object prefs;

   // Always throws.
   public TeamTipDismissedCoroutine() {
      super(0);
      throw null;
   }

   public TeamTipDismissedCoroutine(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Each call gets its own instance, so separate runs do not share prefs.
      TeamTipDismissedCoroutine coroutine = new TeamTipDismissedCoroutine(2, completion);
      coroutine.prefs = value;
      return (Continuation<Unit>) (Continuation) coroutine;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The first argument must be a MutablePreferences, or the cast throws.
      return ((TeamTipDismissedCoroutine) (Object) this.create((MutablePreferences) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineResults.throwOnFailure($result);
      ((MutablePreferences) this.prefs).put(FootballPrefKeys.teamSubscriptionTipDismissed, Boolean.TRUE);
      return Unit.INSTANCE;
   }
}
