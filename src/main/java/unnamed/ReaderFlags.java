/*
 * Keeps a bit set of reader kinds in an AtomicInteger that threads update without locks. hasFlag
 * tests bits and addFlag sets them with a compare-and-set retry loop. mergeRecords returns null
 * for every conflict.
 */
package unnamed;

import androidx.compose.runtime.snapshots.StateObject;
import androidx.compose.runtime.snapshots.StateRecord;

import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

/** Compose runtime's state object base: the kinds of reader that have read the state, as bits. */
public abstract class ReaderFlags implements StateObject {
    public static final int $stable = 0;

    @NotNull
    private final AtomicInteger readerKind = new AtomicInteger(0);

    @Override
    public StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        return null;
    }

    public final boolean hasFlag(int flag) {
        return (this.readerKind.get() & flag) != 0;
    }

    public final void addFlag(int flag) {
        int readerKindValue = this.readerKind.get();
        // A bit that is already set needs no write.
        if ((flag & readerKindValue) != 0) {
            return;
        }
        // Retries while another thread changes the value between the read and the swap, and stops
        // early once anyone has set the bit; for example 0b01 with flag 0b10 becomes 0b11.
        while (!this.readerKind.compareAndSet(readerKindValue, readerKindValue | flag)) {
            readerKindValue = this.readerKind.get();
            if ((flag & readerKindValue) != 0) {
                return;
            }
        }
    }
}
