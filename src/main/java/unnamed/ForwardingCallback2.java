/*
 * Relays a Loader's results or error to a ResultSink, then marks that loader finished: it sets the
 * flag, calls release and notifies each finish listener. The sink always hears first.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;

public final class ForwardingCallback2 implements Loader.LoaderListener {
    public final Loader source;
    public final ResultSink delegate;

    public ForwardingCallback2(Loader source, ResultSink callback) {
        this.source = source;
        this.delegate = callback;
    }

    public final void markDone() {
		Loader loader = source;
		// The finished check turns repeat calls into no-ops, so listeners run once.
		if (!loader.finished) {
			loader.finished = true;
			loader.release();
			for (Loader.FinishListener listener : (HashSet<Loader.FinishListener>) loader.finishListeners) {
				listener.onFinish();
			}
		}
    }

    @Override // unnamed.Loader.LoaderListener
    public final void onLoaded(List list) {
        delegate.onLoaded(list);
        markDone();
    }

    @Override // unnamed.Loader.LoaderListener
    public final void onError(LoadError error) {
        delegate.onError(error);
        markDone();
    }
}
