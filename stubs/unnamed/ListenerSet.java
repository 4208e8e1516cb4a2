// Stand-in for media3's ListenerSet (its listener holders and handler are private), as the app's copy of its
// iteration-finished handler (PendingMessageHandler) reads it: the listeners, each with the event flags gathered
// since its last iteration-finished event, and the handler on whose looper those events go out.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.FlagSet;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet<T> {
    public final CopyOnWriteArraySet<ListenerHolder<T>> listeners = new CopyOnWriteArraySet<>();
    public final Handler handler;
    public final androidx.media3.common.util.ListenerSet.IterationFinishedEvent<T> iterationFinishedEvent;

    public ListenerSet(Looper looper, androidx.media3.common.util.ListenerSet.IterationFinishedEvent<T> event) {
        this.iterationFinishedEvent = event;
        this.handler = new Handler(looper, new PendingMessageHandler(this));
    }

    public static final class ListenerHolder<T> {
        public final T listener;
        public FlagSet.Builder flagsBuilder = new FlagSet.Builder();
        public boolean needsIterationFinishedEvent;
        public boolean released;

        public ListenerHolder(T listener) {
            this.listener = listener;
        }
    }
}
