package unnamed;

/**
 * An observer between an upstream and a downstream observer: it hands on the subscription, the
 * error and the completion, once a stream ends, and leaves the items to its subclass. A fused
 * downstream pulls the items through poll from the upstream queue.
 */
public abstract class BasicFuseableObserver<T, R> implements Observer<T>, Disposable {

    /** The upstream's queue, where downstream pulls the items. */
    public interface Queue<T> {
        T poll() throws Exception;
    }

    public final Observer<? super R> downstream;
    public Disposable upstream;
    public Queue<T> qd;
    public Queue<T> queue;
    public boolean done;
    public int sourceMode;

    public BasicFuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            if (d instanceof Queue) {
                qd = (Queue<T>) d;
                queue = qd;
            }
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    public abstract R poll() throws Exception;
}
