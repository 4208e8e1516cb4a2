package unnamed;

import androidx.annotation.NonNull;

/**
 * A source of items that pushes them to each observer that subscribes. Subclasses do the work in
 * subscribeActual.
 */
public abstract class Observable<T> implements ObservableSource<T> {

    @Override
    public final void subscribe(@NonNull Observer<? super T> observer) {
        subscribeActual(observer);
    }

    public abstract void subscribeActual(@NonNull Observer<? super T> observer);
}
