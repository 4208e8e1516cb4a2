package unnamed;

import java.util.List;

/**
 * Event time indexes run from 0 to getEventTimeCount() - 1, and times are in microseconds.
 */
public interface SubtitleSource {
    List<SubtitleCue> getCues(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();

    int getNextEventTimeIndex(long timeUs);
}
