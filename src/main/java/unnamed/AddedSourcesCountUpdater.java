/*
 * Updates a TextView with a count each time a count value arrives, acting as a two-argument
 * suspend function that takes the value and a continuation. invoke converts the value to an int,
 * builds a fresh copy through create that carries the count and the same view, and runs
 * invokeSuspend on that copy at once. invokeSuspend never suspends: it sets the text and returns
 * Unit.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.editfeed.fragment.EditFeedSourcesFragment$setupAddedSourcesCount$1", f = "EditFeedSourcesFragment.kt", l = {}, m = "invokeSuspend")
public final class AddedSourcesCountUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create on each fresh copy, not by the constructor, so an instance built directly
    // holds 0.
    public int count;
    public final TextView view;

    public AddedSourcesCountUpdater(TextView textView, Continuation<? super AddedSourcesCountUpdater> continuation) {
        // Arity 2 matches the value and continuation that invoke takes.
        super(2, (Continuation) continuation);
        this.view = textView;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        AddedSourcesCountUpdater updater = new AddedSourcesCountUpdater(this.view, (Continuation) continuation);
        // The value must be a Number; intValue drops any fraction, so 2.9 becomes 2.
        updater.count = ((Number) value).intValue();
        return (Continuation<Unit>) (Continuation) updater;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // value must be a Number. Its int value is what gets shown, so 3 sets the text to "3".
        int intValue = ((Number) value).intValue();
        Continuation completion = (Continuation) continuation;
        // Each call runs on a new instance, leaving this one's count untouched.
        return ((AddedSourcesCountUpdater) (Object) create(Integer.valueOf(intValue), completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(result);
        int i = this.count;
        // String.valueOf gives plain decimal digits, so 12 becomes "12" and a negative count keeps
        // its minus sign.
        this.view.setText(String.valueOf(i));
        return Unit.INSTANCE;
    }
}
