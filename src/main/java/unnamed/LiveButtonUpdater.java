/*
 * Coroutine block that writes an integer as text into a StylingTextView. invoke builds a fresh
 * copy through create, which stores the incoming number in value, and then runs invokeSuspend on
 * it at once. invokeSuspend rethrows a failed result and otherwise sets the view's text to the
 * number's decimal form, so the block finishes without ever suspending.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import com.opera.android.custom_views.StylingTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.apexfootball.scores.FootballScoresFragment$setupLiveButton$1", f = "FootballScoresFragment.kt", l = {}, m = "invokeSuspend")
public final class LiveButtonUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StylingTextView view;
    public int value;

    public LiveButtonUpdater(StylingTextView view, Continuation completion) {
        super(2, completion);
        this.view = view;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        LiveButtonUpdater updater = new LiveButtonUpdater(this.view, completion);
        // Any Number is accepted and truncated to an int; for example, 3.9 becomes 3 and the view
        // shows "3".
        updater.value = ((Number) value).intValue();
        return (Continuation<Unit>) (Continuation) updater;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LiveButtonUpdater) (Object) create(Integer.valueOf(((Number) p1).intValue()), (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(o);
        int value = this.value;
        this.view.setText(String.valueOf(value));
        return Unit.INSTANCE;
    }
}
