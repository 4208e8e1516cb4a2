/*
 * Adapts an observable of AudioRoutingResult into one of CallResult. Each subscription wraps the
 * downstream observer in a ResultObserver and subscribes it to the source.
 */
package unnamed;

public final class ResultObservable2<T> extends Observable<CallResult<T>> {
  public final Observable<AudioRoutingResult<T>> source;

  public ResultObservable2(Observable<AudioRoutingResult<T>> paramObservable) {
    this.source = paramObservable;
  }

  @Override
  public final void subscribeActual(Observer<? super CallResult<T>> paramObserver) {
    ResultObserver resultObserver = new ResultObserver<>(paramObserver);
    this.source.subscribe(resultObserver);
  }

  public static final class ResultObserver<R> implements Observer {
    public final Observer<? super CallResult<R>> downstream;

    public ResultObserver(Observer<? super CallResult<R>> param1Observer) {
      this.downstream = param1Observer;
    }

    @Override
    public final void onSubscribe(Disposable param1Disposable) {
      this.downstream.onSubscribe(param1Disposable);
    }

    @Override
    public final void onNext(Object param1Object) {
      // A null item throws. Every non-null item becomes a new CallResult(0), and none of the
      // item's content is carried over.
      if ((AudioRoutingResult) param1Object == null) {
        throw new NullPointerException("response == null");
      }
      CallResult callResult = new CallResult<>(0);
      ((Observer) this.downstream).onNext(callResult);
    }

    @Override
    public final void onComplete() {
      this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable param1Throwable) {
      // An error becomes a CallResult(0) item followed by onComplete, so downstream never sees
      // onError for it. If delivery fails, including on a null error, the failure goes to onError.
      // If that throws too, fatal errors are rethrown and the rest go to RxJavaPlugins as one
      // CompositeException.
      Observer<? super CallResult<R>> observer = this.downstream;
      try {
        if (param1Throwable == null) {
          throw new NullPointerException("error == null");
        }
        observer.onNext(new CallResult<>(0));
      } catch (Throwable error) {
        try {
          observer.onError(error);
        } catch (Throwable secondError) {
          Exceptions.throwIfFatal(secondError);
          RxJavaPlugins.onError(new CompositeException(error, secondError));
        }
        return;
      }
      observer.onComplete();
    }
  }
}
