package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class ReaderFlags implements MergeableState {
    public static final int $stable = 0;

    @NotNull
    private final AtomicCounter readerKind = new AtomicCounter(0);

    @Override
    public StateSnapshot merge(StateSnapshot previous, StateSnapshot current, StateSnapshot applied) {
        // No merge is offered. null is returned for any states.
        return null;
    }

    public final boolean hasFlag(int flag) {
        // True when any bit of flag is set.
        return (this.readerKind.get() & flag) != 0;
    }

    /**
     * Adds bits without losing concurrent updates by retrying compare-and-set. It returns early
     * once any bit of flag is already present.
     */
    public final void addFlag(int flag) {
        int readerKindValue = this.readerKind.get();
        if ((flag & readerKindValue) != 0) {
            return;
        }
        while (!this.readerKind.compareAndSet(readerKindValue, readerKindValue | flag)) {
            readerKindValue = this.readerKind.get();
            if ((flag & readerKindValue) != 0) {
                return;
            }
        }
    }
}
