/*
 * Observable operator that forwards the source's first item, then completes and disposes the
 * source. ListSingleSubscriber wraps each downstream observer, and its done flag keeps one
 * terminal event: later items and completions are dropped and late errors go to RxJavaPlugins.
 * When the source completes empty, the values list itself is emitted as the item, or
 * NoSuchElementException is signalled if that list is null.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class ListSingleOperator<T> extends ObservableOperator<T, T> {

    @Nullable
    public final ArrayList values;

    public final boolean defaultIfEmpty;

    public ListSingleOperator(ObservableFilter source, ArrayList values) {
        super(source);
        this.values = values;
        // Always true here, so a null values list on an empty source ends in an error rather than
        // a bare completion.
        this.defaultIfEmpty = true;
    }

    @Override
    public final void subscribeActual(Observer<? super T> t) {
        source.subscribe(new ListSingleSubscriber<T>(t, values, defaultIfEmpty));
    }

    public static final class ListSingleSubscriber<T> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;

        @Nullable
        public final ArrayList values;

        public final boolean defaultIfEmpty;

        public Disposable upstream;

        public long count;

        public boolean done;

        public ListSingleSubscriber(Observer<? super T> actual, ArrayList values, boolean defaultIfEmpty) {
            this.downstream = actual;
            this.values = values;
            this.defaultIfEmpty = defaultIfEmpty;
        }

        @Override
        public final void dispose() {
            upstream.dispose();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            if (done) {
                return;
            }
            long c = count;
            // Only the first item passes: done is set and upstream disposed before emitting, so
            // nothing later reaches downstream.
            if (c == 0) {
                done = true;
                upstream.dispose();
                downstream.onNext(t);
                downstream.onComplete();
                return;
            }
            count = c + 1;
        }

        @Override
        public final void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }

            done = true;
            downstream.onError(t);
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void onComplete() {
            if (done) {
                return;
            }
            done = true;

            // Emits the values list cast to T; with no list and defaultIfEmpty off, only
            // onComplete would be sent.
            ArrayList v = values;
            if (v == null) {
                if (defaultIfEmpty) {
                    downstream.onError(new NoSuchElementException());
                    return;
                }
            }
            if (v != null)
                downstream.onNext((T) v);
            downstream.onComplete();
        }
    }

}
