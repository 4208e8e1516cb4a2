package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/** kotlinx.coroutines' Channel factory with its defaults mask; the channel is the library's own. */
public final class ChannelFactory {

    /**
     * Bit 2 of mask resets overflow to SUSPEND, and bit 4 drops onUndelivered. Capacity -2 is the
     * default buffer, -1 conflated, 0 rendezvous and Integer.MAX_VALUE unlimited, as kotlinx reads
     * them.
     */
    public static <E> Channel<E> createChannel(int capacity, BufferOverflow overflow, Function1<E, Unit> onUndelivered, int mask) {
        if ((mask & 2) != 0) {
            overflow = BufferOverflow.SUSPEND;
        }
        if ((mask & 4) != 0) {
            onUndelivered = null;
        }
        return ChannelKt.Channel(capacity, overflow, onUndelivered);
    }
}
