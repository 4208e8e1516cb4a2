/*
 * SeekMap extension that adds period count, duration and time-mapping queries. Its nested default
 * is an unseekable map whose three added queries return fixed values, whatever they are given.
 */
package unnamed;

public interface UnsetTimeline extends androidx.media3.extractor.SeekMap {

    int getPeriodCount();

    long getDurationUs();

    long getTimeUs(long timeUs);

    final class DefaultTimelineImpl extends androidx.media3.extractor.SeekMap.Unseekable implements UnsetTimeline {
        public DefaultTimelineImpl(long durationUs) {
            super(durationUs);
        }

        @Override
        public final int getPeriodCount() {
            return -2147483647;
        }

        @Override
        public final long getDurationUs() {
            return -1L;
        }

        @Override
        public final long getTimeUs(long timeUs) {
            // Maps every input time to 0.
            return 0L;
        }
    }
}
