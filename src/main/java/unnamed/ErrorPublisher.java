/*
 * An Observable that emits no items and only signals the throwable stored in errorHolder to each
 * subscriber.
 */
package unnamed;

public final class ErrorPublisher<T> extends Observable<T> {

  public final Functions.JustValue errorHolder;

  public ErrorPublisher(Functions.JustValue errorHolder) {
    this.errorHolder = errorHolder;
  }

  @Override
  public final void subscribeActual(Observer<? super T> subscriber) {
    Throwable throwable;
    try {
      throwable = this.errorHolder.value;
      // A null stored throwable makes requireNonNull throw; that exception is caught and delivered
      // instead, after throwIfFatal has had its chance to rethrow it.
      ObjectHelper.requireNonNull(throwable, "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
    } catch (Throwable error) {
      throwable = error;
      Exceptions.throwIfFatal(throwable);
    }
    EmptyDisposable.error(throwable, subscriber);
  }
}
