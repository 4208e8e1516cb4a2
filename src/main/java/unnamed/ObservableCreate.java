/*
 * Turns a callback source into an observable. Each subscriber gets its own emitter, receives it in
 * onSubscribe, and then the source pushes values through it. The emitter is an atomic disposable
 * slot; once disposed, it drops further values and completion.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableCreate<T> extends Observable<T> {
    public final ObservableOnSubscribe<T> source;

    public ObservableCreate(ObservableOnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        CreateEmitter<T> parent = new CreateEmitter<>(observer);
        // onSubscribe runs before the source, so the observer can dispose the emitter before any
        // value arrives.
        observer.onSubscribe(parent);
        try {
            this.source.subscribe(parent);
        } catch (Throwable ex) {
            // Fatal errors are rethrown at once. Other errors go to the observer, or to the global
            // error hook if it has already disposed.
            Exceptions.throwIfFatal(ex);
            if (parent.get() == DisposableHelper.DISPOSED) {
                RxJavaPlugins.onError(ex);
            } else {
                try {
                    parent.downstream.onError(ex);
                } finally {
                    DisposableHelper.dispose(parent);
                }
            }
        }
    }

    public static final class CreateEmitter<T> extends AtomicReference<Disposable> implements Disposable {
        public final Observer<? super T> downstream;

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        public final void complete() {
            if (get() != DisposableHelper.DISPOSED) {
                try {
                    this.downstream.onComplete();
                } finally {
                    // Disposed even if onComplete throws, so nothing passes after completion.
                    DisposableHelper.dispose(this);
                }
            }
        }

        public final void onNext(T t) {
            if (get() != DisposableHelper.DISPOSED) {
                this.downstream.onNext(t);
            }
        }

        @Override
        public final String toString() {
            return StringConcat.concat(CreateEmitter.class.getSimpleName(), "{", super.toString(), "}");
        }

        public CreateEmitter(Observer<? super T> downstream) {
            this.downstream = downstream;
        }
    }
}
