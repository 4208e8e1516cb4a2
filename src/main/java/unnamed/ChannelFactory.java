package unnamed;

public final class ChannelFactory {

    /**
     * Bit 2 of mask resets overflow to SUSPEND, and bit 4 drops onUndelivered.
     */
    public static BufferedQueue createChannel(int capacity, OverflowStrategy overflow, ElementCallback onUndelivered, int mask) {
        if ((mask & 2) != 0) {
            overflow = OverflowStrategy.SUSPEND;
        }
        if ((mask & 4) != 0) {
            onUndelivered = null;
        }
        // -2 gives the default capacity when suspending. Otherwise it becomes a one-slot queue
        // using the given overflow.
        if (capacity == -2) {
            if (overflow == OverflowStrategy.SUSPEND) {
                Object marker = BufferedQueue.MARKER;
                int defaultCapacity = ChannelDefaults.Factory.defaultCapacity;
                return new BufferedQueue<>(defaultCapacity, onUndelivered);
            }
            return new ConflatedQueue<>(1, overflow, onUndelivered);
        } else if (capacity == -1) {
            // -1 is accepted only with SUSPEND and becomes one slot that drops the oldest element.
            // Any other overflow throws.
            if (overflow == OverflowStrategy.SUSPEND) {
                return new ConflatedQueue<>(1, OverflowStrategy.DROP_OLDEST, onUndelivered);
            }
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
        } else if (capacity == 0) {
            if (overflow == OverflowStrategy.SUSPEND) {
                return new BufferedQueue<>(0, onUndelivered);
            }
            // Capacity 0 with a non-suspending overflow becomes one slot.
            return new ConflatedQueue<>(1, overflow, onUndelivered);
        } else if (capacity != Integer.MAX_VALUE) {
            if (overflow == OverflowStrategy.SUSPEND) {
                return new BufferedQueue<>(capacity, onUndelivered);
            }
            return new ConflatedQueue<>(capacity, overflow, onUndelivered);
        } else {
            // Integer.MAX_VALUE always gives a suspending buffer, and overflow is ignored.
            return new BufferedQueue<>(Integer.MAX_VALUE, onUndelivered);
        }
    }
}
