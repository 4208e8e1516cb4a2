/*
 * Mirrors an upstream observable and, on its first error, switches to a fallback source that
 * resumeFunction builds from that error. ResumeObserver subscribes to the upstream and later to
 * the fallback. It keeps one AtomicDisposable that is handed downstream, so disposing it reaches
 * whichever source is current.
 */
package unnamed;

public final class OnErrorResumeObservable<T> extends UpstreamObservable<T, T> {
  public final ListStringAppender resumeFunction;

  public OnErrorResumeObservable(MapObservable source, ListStringAppender resumeFunction) {
    super(source);
    this.resumeFunction = resumeFunction;
  }

  @Override
  public final void subscribeActual(Observer<? super T> observer) {
    ResumeObserver<T> parent = new ResumeObserver<T>(observer, resumeFunction);
    observer.onSubscribe(parent.disposables);
    source.subscribe(parent);
  }

  public static final class ResumeObserver<T> implements Observer<T> {
    public final Observer<? super T> downstream;

    public final ListStringAppender resumeFunction;

    public final AtomicDisposable disposables;

    public boolean done;

    public boolean terminated;

    public ResumeObserver(Observer observer, ListStringAppender resumeFunction) {
      downstream = observer;
      this.resumeFunction = resumeFunction;
      this.disposables = new AtomicDisposable();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
      // replace swaps in each new source's disposable, so the fallback's subscription takes over
      // from the failed source.
      DisposableHelper.replace(this.disposables, disposable);
    }

    @Override
    public final void onNext(T value) {
      if (terminated) {
        return;
      }
      downstream.onNext(value);
    }

    @Override
    public final void onComplete() {
      if (terminated) {
        return;
      }
      terminated = true;
      done = true;
      downstream.onComplete();
    }

    @Override
    public final void onError(Throwable t) {
      // done without terminated means the fallback itself failed, and that error goes downstream;
      // after completion, errors go to RxJavaPlugins.
      if (done) {
        if (terminated) {
          RxJavaPlugins.onError(t);
        } else {
          downstream.onError(t);
        }
        return;
      }

      done = true;
      ObservableSource result;

      try {
        result = (ObservableSource) resumeFunction.apply(t);
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        downstream.onError(new CompositeException(t, ex));
        return;
      }

      // This same observer subscribes to the fallback, so its events pass downstream through the
      // same checks.
      result.subscribe(this);
    }
  }
}
