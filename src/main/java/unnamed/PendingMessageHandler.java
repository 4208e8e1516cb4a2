/*
 * Delivers the iteration-finished event to each listener holder that is not released and has
 * pending flags. Each such holder gets its accumulated flags and then a fresh builder, so the same
 * flags are never delivered twice.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.media3.common.FlagSet;

import java.util.Iterator;

public final class PendingMessageHandler implements Handler.Callback {
    public final ListenerSet owner;

    public PendingMessageHandler(ListenerSet listenerSet) {
        this.owner = listenerSet;
    }

    @Override
    public final boolean handleMessage(Message message) {
        FlagSet flags;
        ListenerSet listenerSet = this.owner;
        Iterator it = listenerSet.listeners.iterator();
        while (true) {
            if (it.hasNext()) {
                ListenerSet.ListenerHolder holder = (ListenerSet.ListenerHolder) it.next();
                if (!holder.released && holder.needsIterationFinishedEvent) {
                    // The flags are built and the builder replaced before the listener is invoked,
                    // so any flags added during the callback go into the next event.
                    flags = holder.flagsBuilder.build();
                    FlagSet.Builder builder = new FlagSet.Builder();
                    holder.flagsBuilder = builder;
                    holder.needsIterationFinishedEvent = false;
                    listenerSet.iterationFinishedEvent.invoke(holder.listener, flags);
                }
                // Stops early when another iteration-finished message is already queued.
                if (listenerSet.handler.hasMessages(0)) {
                    break;
                }
            } else {
                break;
            }
        }
        // Returns true in every case, so the message counts as handled.
        return true;
    }
}
