/*
 * On each call, reads both providers of its PairSource and returns a Kotlin Pair of the first
 * provider's value and the second provider's eventBus.
 */
package unnamed;

import java.util.concurrent.Callable;

import kotlin.Pair;

public final class PairCallable implements Callable {

    public final PairSource source;

    public PairCallable(PairSource source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        PairSource source = this.source;
        return new Pair<>(((FirstValue) source.firstProvider.get()).value, source.secondProvider.get().eventBus);
    }

}
