/*
 * Adapts a stream of AudioRoutingResult values into their bodies. A successful result forwards its
 * body. An unsuccessful one becomes an HttpException error and marks the observer terminated.
 * After that, upstream completion is dropped and upstream errors go to RxJavaPlugins instead of
 * downstream.
 */
package unnamed;

public final class ResultObservable<T> extends Observable<T> {
  public final Observable<AudioRoutingResult<T>> source;

  public ResultObservable(Observable<AudioRoutingResult<T>> source) {
    this.source = source;
  }

  @Override public void subscribeActual(Observer<? super T> observer) {
    ResultObserver<T> resultObserver = new ResultObserver<>(observer);
    source.subscribe(resultObserver);
  }

  public static final class ResultObserver<R> implements Observer<AudioRoutingResult<R>> {
    public final Observer<? super R> downstream;
    /**
     * Set once onNext has sent an error; it keeps onComplete and onError from sending a second
     * terminal event.
     */
    public boolean terminated;

    public ResultObserver(Observer<? super R> observer) {
      downstream = observer;
    }

    @Override public void onSubscribe(Disposable d) {
      downstream.onSubscribe(d);
    }

    @Override public void onNext(AudioRoutingResult<R> result) {
      if (result.rawResponse.isSuccessful()) {
        downstream.onNext(result.body);
      } else {
        terminated = true;
        Throwable throwable = new HttpException(result);
        try {
          downstream.onError(throwable);
        } catch (Throwable inner) {
          // If downstream.onError itself throws, fatal errors propagate. Others go to
          // RxJavaPlugins together with the original HttpException.
          Exceptions.throwIfFatal(inner);
          RxJavaPlugins.onError(new CompositeException(throwable, inner));
        }
      }
    }

    @Override public void onComplete() {
      if (!terminated) {
        downstream.onComplete();
      }
    }

    @Override public void onError(Throwable e) {
      if (!terminated) {
        downstream.onError(e);
      } else {
        // This should never happen! onNext handles and forwards errors automatically.
        Throwable broken = new AssertionError(
            "This should never happen! Report as a bug with the full stacktrace.");
        broken.initCause(e);
        RxJavaPlugins.onError(broken);
      }
    }
  }
}
