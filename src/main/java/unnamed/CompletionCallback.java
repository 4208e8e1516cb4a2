/*
 * Completes the held deferred with null when the observer reports it has finished; later calls
 * leave the already completed deferred unchanged.
 */
package unnamed;

import kotlinx.coroutines.CompletableDeferred;

public final class CompletionCallback implements LazyValue2.FeedObserver {

    public CompletionCallback(CompletableDeferred coroutine) {
        this.target = coroutine;
    }

    @Override
    public final void onFinished() {
        this.target.complete(null);
    }

    public final CompletableDeferred target;
}
