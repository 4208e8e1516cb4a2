/*
 * A Kotlin suspend lambda that sets the team-favourites-tip-shown key to true in a
 * MutablePreferences. create builds a fresh instance bound to a new continuation and stores the
 * preferences as its receiver. invoke runs create and then invokeSuspend, which finishes in a
 * single pass and returns Unit without suspending.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
		c = "com.opera.android.apexfootball.data.FootballPrefs$setTeamFavouritesTipShown$2",
		f = "FootballPrefs.kt",
		l = {},
		m = "invokeSuspend"
)
public final class FootballTipShownCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	// The preferences being edited, set by create.
	public Object receiver;

	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		// Arity 2 matches the two arguments that invoke receives.
		FootballTipShownCoroutine coroutine = new FootballTipShownCoroutine(2, completion);
		coroutine.receiver = value;
		return (Continuation<Unit>) (Continuation) coroutine;
	}

	@Override
	public final Object invoke(Object object, Object object1) {
		// The first argument must be a MutablePreferences, because both this cast and
		// invokeSuspend rely on it.
		return ((FootballTipShownCoroutine) (Object) this.create(((MutablePreferences)object), ((Continuation)object1))).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object object) {
		Object object1 = CoroutineSingletons.COROUTINE_SUSPENDED;
		CoroutineResults.throwOnFailure(object);
		((MutablePreferences)this.receiver).set(FootballPrefKeys.teamFavouritesTipShown, true);
		return Unit.INSTANCE;
	}

	public FootballTipShownCoroutine() {
		super(0);
		throw null;
	}

	public FootballTipShownCoroutine(int arity, Continuation completion) {
		super(arity, completion);
	}
}
