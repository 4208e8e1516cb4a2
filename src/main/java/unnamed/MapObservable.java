/*
 * Observable operator that maps each upstream item before passing it downstream. Subscribing wraps
 * the downstream observer in a MapSubscriber and subscribes that wrapper upstream. The wrapper
 * maps in onNext for normal delivery and in poll when downstream drains a fused queue.
 */
package unnamed;

public final class MapObservable<T, U>
extends UpstreamObservable<T, U> {
    public final ThrowingFunction<? super T, ? extends U> mapper;

    public MapObservable(Observable observable, ThrowingFunction throwingFunction) {
        super(observable);
        this.mapper = throwingFunction;
    }

    @Override
    public final void subscribeActual(Observer<? super U> observer) {
        MapSubscriber mapSubscriber = new MapSubscriber<>(observer, this.mapper);
        this.upstream.subscribe(mapSubscriber);
    }

    public static final class MapSubscriber<T, U>
    extends BasicFuseableObserver<T, U> {
        public final ThrowingFunction<? super T, ? extends U> mapper;

        public MapSubscriber(Observer<? super U> observer, ThrowingFunction<? super T, ? extends U> throwingFunction) {
            super(observer);
            this.mapper = throwingFunction;
        }

        @Override
        public final void onNext(T t) {
            if (this.done) {
                return;
            }
            // In a fused mode, items are pulled through poll instead, so onNext only signals
            // availability with null and maps nothing.
            if (this.sourceMode != 0) {
                this.downstream.onNext(null);
                return;
            }
            Object mapped;
            try {
                mapped = this.mapper.apply(t);
                // A null mapping result is treated as an error, the same as an exception from the
                // mapper.
                NullChecks.requireNonNull(mapped, "The mapper function returned a null value.");
            }
            catch (Throwable throwable) {
                // Fatal throwables propagate. Any other throwable first cancels upstream so no
                // more items arrive, then ends the stream through onError.
                Exceptions.throwIfFatal(throwable);
                this.upstream.dispose();
                this.onError(throwable);
                return;
            }
            this.downstream.onNext((U) mapped);
        }

        @Override
        public final U poll() throws Exception {
            // An empty queue returns null, which is the fused signal that nothing is ready. The
            // mapper only sees non-null items, and its exceptions propagate to the poll caller.
            Object v = this.queue.poll();
            Object mapped;
            if (v != null) {
                mapped = this.mapper.apply((T) v);
                NullChecks.requireNonNull(mapped, "The mapper function returned a null value.");
            } else {
                mapped = null;
            }
            return (U) mapped;
        }
    }
}
