/*
 * Timed cue source whose event times are indexed, with cues looked up by time.
 */
package unnamed;

import androidx.media3.common.text.Cue;

import java.util.List;

public interface SubtitleSource {
    List<Cue> getCues(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();

    int getNextEventTimeIndex(long timeUs);
}
