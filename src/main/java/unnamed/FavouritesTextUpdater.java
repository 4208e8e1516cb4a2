/*
 * Shows an integer in a text view, written as a Kotlin suspend lambda with two arguments. invoke
 * unboxes the incoming Number, and create builds a fresh updater bound to the same view with count
 * set to that number. invoke then calls invokeSuspend on that new updater, which writes the count
 * as text. The updater that receives invoke is never the one that changes the view.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import com.opera.android.custom_views.StylingTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.apexfootball.scores.FootballScoresFragment$setupFavouritesButton$1", f = "FootballScoresFragment.kt", l = {}, m = "invokeSuspend")
public final class FavouritesTextUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public int count;
    public final StylingTextView view;


    public FavouritesTextUpdater(StylingTextView textView, Continuation continuation) {
        super(2, continuation);
        view = textView;

    }


    @Override
    public final Object invoke(Object value, Object completion) {
        // value must be a Number, or the cast throws. A value of 7 ends up as the text "7".
        int number = ((Number) value).intValue();

        Continuation continuation = (Continuation) completion;
        return ((FavouritesTextUpdater) (Object) create(number, continuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if result carries a failure. Otherwise the text is set in one step and the
        // lambda never suspends.
        CoroutineResults.throwOnFailure(result);
        view.setText(String.valueOf(this.count));
        return Unit.INSTANCE;
    }


    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        FavouritesTextUpdater updater = new FavouritesTextUpdater(view, continuation);
        // invokeSuspend reads count from this new updater, so the receiver's own count is left
        // unchanged.
        updater.count = ((Number) value).intValue();
        return (Continuation<Unit>) (Continuation) updater;
    }
}
