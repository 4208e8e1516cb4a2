/*
 * Wraps a new FirebaseFactory with LazyFactory.create at construction and exposes the result as
 * lazyValue.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LazyProvider3 {

    @NotNull
    public final SynchronizedLazy lazyValue;

    public LazyProvider3() {
        lazyValue = LazyFactory.create(new FirebaseFactory());
    }
}
