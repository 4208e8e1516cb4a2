/*
 * Passes on only the upstream items for which the AdHelper's isNonEmptyList returns true. The test
 * runs both on the push path in onNext and on the fused pull path in poll.
 */
package unnamed;

public final class ObservableFilter<T> extends AbstractObservableWithUpstream<T, T> {
    public final AdHelper predicate;

    public static final class FilterSubscriber<T> extends BasicFuseableObserver<T, T> {
        public final AdHelper predicate;

        public FilterSubscriber(Observer observer, AdHelper predicate) {
            super(observer);
            this.predicate = predicate;
        }

        @Override
        public final void onNext(T t) {
            // sourceMode 0 means items are pushed and filtered here; in a fused mode a null onNext
            // only signals downstream to pull, and poll does the filtering.
            if (this.sourceMode == 0) {
                AdHelper filter = this.predicate;
                Observer observer = this.downstream;
                boolean passes;
                try {
                    passes = filter.isNonEmptyList(t);
                } catch (Throwable error) {
                    Exceptions.throwIfFatal(error);
                    this.upstream.dispose();
                    onError(error);
                    return;
                }
                if (passes) {
                    observer.onNext(t);
                }
            } else {
                this.downstream.onNext(null);
            }
        }

        @Override
        public final T poll() throws Exception {
            T poll;
            // Skips queued items until one passes; null means the queue is empty for now.
            do {
                poll = this.qd.poll();
                if (poll == null) {
                    return null;
                }
            } while (!this.predicate.isNonEmptyList(poll));
            return poll;
        }
    }

    public ObservableFilter(ObservableSource source, AdHelper predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new FilterSubscriber(observer, this.predicate));
    }
}
