/*
 * Receives a stream's subscription, its values, and its error or completion.
 */
package unnamed;

public interface Observer<T> {
    void onNext(T t);

    void onSubscribe(Disposable disposable);

    void onError(Throwable e);

    void onComplete();
}
