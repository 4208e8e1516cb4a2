/*
 * Suspend lambda taking a Podcast that resets the controller's playback position to 0 and
 * refreshes the PlayerController. invoke builds a fresh instance through create and runs its body
 * at once with Unit. The body never suspends and always returns Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import com.opera.android.podcast.model.Podcast;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@CoroutineDebugInfo(c = "com.opera.android.podcast.controllor.PlayerController$observeCurrentPodcast$1", f = "PlayerController.kt", l = {}, m = "invokeSuspend")
public final class ObserveCurrentPodcastCoroutine extends SuspendBlock implements Function2 {
    public final PlayerController controller;

    public ObserveCurrentPodcastCoroutine(PlayerController controller, Continuation<? super ObserveCurrentPodcastCoroutine> completion) {
        super(2, (Continuation) completion);
        this.controller = controller;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The incoming Podcast is not stored, so the body behaves the same for every value.
        return (Continuation<Unit>) (Continuation)
                new ObserveCurrentPodcastCoroutine(controller, (Continuation<? super ObserveCurrentPodcastCoroutine>) continuation);
    }

    @Override
    public final Object invoke(Object invokeParam1, Object obj2) {
        return ((ObserveCurrentPodcastCoroutine) (Object) create((Podcast) invokeParam1, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        CoroutineState state = CoroutineState.COROUTINE_SUSPENDED;
        // A failed previous result is rethrown here before any state changes.
        CoroutineResults.throwOnFailure(rawResult);
        PlayerController controller = this.controller;

        // The position is zeroed before the refresh, so the refresh sees the reset value.
        controller.playbackPosition.set(0L);
        PlayerController.refresh(controller);

        return Unit.INSTANCE;
    }
}
