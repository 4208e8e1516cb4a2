/*
 * Turns a subtitle's event timeline into timed cue groups for a consumer, each group lasting from
 * one event time to the next. emitCuesForSeek picks the first event at or after the start time and
 * may emit a partial group that begins at the start time. It then emits the remaining events in
 * order. When waitUntilNextFrame is set, it wraps round to the earlier events and ends with the
 * part of the split event before the start time.
 */
package unnamed;

import androidx.media3.common.text.Cue;

import java.util.List;

public final class CueEmitter {
    /**
     * Emits the cues active at event i, lasting until event i + 1. An empty cue list or a zero or
     * negative gap emits nothing. Non-empty cues on the last event throw IllegalStateException,
     * since no end time exists.
     */
    public static void emitCueAt(SubtitleSource subtitle, int i, ValueConsumer2<TimedItems> output) {
        SubtitleSource source = subtitle;
        long eventTime = source.getEventTime(i);
        List<Cue> cues = source.getCues(eventTime);
        if (!cues.isEmpty()) {
            if (i == subtitle.getEventTimeCount() - 1) {
                throw new IllegalStateException();
            }
            long duration = source.getEventTime(i + 1) - source.getEventTime(i);
            if (duration > 0) {
                output.accept(new TimedItems(cues, eventTime, duration));
            }
        }
    }

    public static void emitCuesForSeek(SubtitleSource subtitle, SubtitleParser.ParseOptions options, ValueConsumer2<TimedItems> output) {
        SubtitleParser.ParseOptions opts = options;
        if (subtitle.getEventTimeCount() != 0) {
            int i;
            boolean partialCueEmitted = true;
            // The sentinel start value means no start time, so output begins at the first event
            // with no partial group.
            if (opts.startTimeUs == -9223372036854775807L) {
                i = 0;
            } else {
                // When no later event exists, i is left at the count, so nothing follows. An event
                // exactly at the start time is stepped back to, so that event is emitted whole.
                i = subtitle.getNextEventTimeIndex(opts.startTimeUs);
                if (i == -1) {
                    i = subtitle.getEventTimeCount();
                } else if (i > 0 && subtitle.getEventTime(i - 1) == opts.startTimeUs) {
                    i--;
                }
            }
            if (opts.startTimeUs != -9223372036854775807L) {
                List<Cue> cues = subtitle.getCues(opts.startTimeUs);
                long eventTime = i < subtitle.getEventTimeCount() ? subtitle.getEventTime(i) : 0;
                // partialCueEmitted records whether a partial cue was emitted, running from timeUs up to the next
                // event.
                if (cues.isEmpty() || i >= subtitle.getEventTimeCount() || opts.startTimeUs >= eventTime) {
                    partialCueEmitted = false;
                } else {
                    output.accept(new TimedItems(cues, opts.startTimeUs, eventTime - opts.startTimeUs));
                }
            } else {
                partialCueEmitted = false;
            }
            for (int index = i; index < subtitle.getEventTimeCount(); index++) {
                emitCueAt(subtitle, index, output);
            }
            // With events at 0, 10 and 20 and a start of 15, i is 2. Output is [15, 20) first,
            // then event 2 onward, then event 0 as [0, 10), and finally [10, 15), so event 1 is
            // covered in two pieces.
            if (opts.waitUntilNextFrame) {
                // Stops one event short when a partial group was emitted, because the group below
                // finishes that split event.
                int wrapEnd = partialCueEmitted ? i - 1 : i;
                for (int index = 0; index < wrapEnd; index++) {
                    emitCueAt(subtitle, index, output);
                }
                if (partialCueEmitted) {
                    output.accept(new TimedItems(subtitle.getCues(opts.startTimeUs), subtitle.getEventTime(i - 1), opts.startTimeUs - subtitle.getEventTime(i - 1)));
                }
            }
        }
    }
}
