/*
 * Holds an immutable copy of a cue list together with its start time, its duration and the end
 * time derived from them.
 */
package unnamed;

import androidx.media3.common.text.Cue;

import java.util.List;

public final class TimedItems {

    public final long duration;

    public final long endTime;

    public final ImmutableList<Cue> items;

    public final long startTime;

    public TimedItems(List<Cue> list, long startTime, long duration) {
        this.items = ImmutableList.copyOf(list);
        this.startTime = startTime;
        this.duration = duration;
        // If either input equals the sentinel value, the end time takes that same value instead of
        // a sum. Otherwise the two are added: for example, start 1000 and duration 500 give 1500.
        this.endTime = (startTime == -9223372036854775807L || duration == -9223372036854775807L) ? -9223372036854775807L : startTime + duration;
    }
}
