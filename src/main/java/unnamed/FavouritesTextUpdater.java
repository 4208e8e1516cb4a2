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
    public final Object invoke(Object obj, Object obj2) {
        int number = ((Number) obj).intValue();

        Continuation continuation = (Continuation) obj2;
        // Each call builds a fresh instance through create, so concurrent calls never share a
        // count.
        return ((FavouritesTextUpdater) (Object) create(number, continuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure. This body never suspends, so the suspended marker
        // goes unused.
        CoroutineResults.throwOnFailure(obj);
        view.setText(String.valueOf(this.count));
        return Unit.INSTANCE;
    }


    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FavouritesTextUpdater updater = new FavouritesTextUpdater(view, continuation);
        // The count travels on the new instance, not on this one.
        updater.count = ((Number) obj).intValue();
        return (Continuation<Unit>) (Continuation) updater;
    }
}
