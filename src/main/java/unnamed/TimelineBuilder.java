/*
 * Builds a frame for each timeline item and remembers, across calls, the span each item declared.
 * In each build, an item with a span saved by an earlier call takes its start, end and flag from
 * that span, with the end converted through the FrameTimeSource. Items without a saved span use
 * their own start and end times and a false flag. After the frame is made, the item's current span
 * replaces the saved one, or the saved one is removed when the item has none.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class TimelineBuilder {
    @NotNull
    public final LongSparseArray<Span> spans = new LongSparseArray<>(null);

    public static final class Span {
        public final boolean enabled;
        public final long end;
        public final long start;

        public Span(long j, long j2, boolean z) {
            this.start = j;
            this.end = j2;
            this.enabled = z;
        }
    }

    @NotNull
    public final TimelineResult build(@NotNull TimelineSpec timelineSpec, @NotNull FrameTimeSource frameTimeSource) {
        ArrayList items = timelineSpec.items;
        int size = items.size();
        LongSparseArray<TimelineFrame> frames = new LongSparseArray<>(size);
        int i = 0;
        while (true) {
            Span span = null;
            if (i < size) {
                TimelineItem timelineItem = (TimelineItem) items.get(i);
                boolean z = false;
                long startTime = timelineItem.startTime;
                long endTime = timelineItem.endTime;
                // Example: an item whose span was 100 to 400 in one build gets start 100 and end
                // toFrameTime(400) in the next build, whatever its own times are by then.
                Span span2 = this.spans.get(timelineItem.id);
                if (span2 != null) {
                    startTime = span2.start;
                    endTime = frameTimeSource.toFrameTime(span2.end);
                    z = span2.enabled;
                }
                long j = startTime;
                long j2 = endTime;
                ArrayList children = timelineItem.children;
                long offset = timelineItem.offset;
                long length = timelineItem.length;
                long id = timelineItem.id;
                long startTime2 = timelineItem.startTime;
                long endTime2 = timelineItem.endTime;
                boolean hasSpan = timelineItem.hasSpan;
                float speed = timelineItem.speed;
                int layer = timelineItem.layer;
                // The frame keeps both the item's own times and the span-derived ones.
                TimelineFrame timelineFrame = new TimelineFrame(id, startTime2, endTime2, hasSpan, speed, j, j2, z, layer, children, offset, length);
                frames.put(id, timelineFrame);
                long id2 = timelineItem.id;
                if (timelineItem.hasSpan) {
                    // enabled is set from hasSpan inside this branch, so every stored span has
                    // enabled true.
                    span = new Span(timelineItem.startTime, timelineItem.spanEnd, timelineItem.hasSpan);
                }
                if (span != null) {
                    this.spans.put(id2, span);
                } else {
                    this.spans.remove(id2);
                }
                i++;
            } else {
                // Frames are keyed by id, so when two items share an id, the later one's frame
                // replaces the earlier.
                return new TimelineResult(frames, timelineSpec);
            }
        }
    }
}
