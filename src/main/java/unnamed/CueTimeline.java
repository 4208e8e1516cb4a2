/*
 * Serves a fixed list of WebVTT cues as a subtitle timeline. Each cue's start and end sit at slots
 * 2i and 2i+1 of one array, and a sorted copy of all those times forms the event list that callers
 * step through. getCues keeps the cues with start ≤ time < end; it passes those with a set line
 * through unchanged and stacks the rest by start time.
 */
package unnamed;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CueTimeline implements SubtitleSource {

    public final List<WebvttCueInfo> cues;
    public final long[] startEndTimes;
    public final long[] sortedEventTimes;

    public CueTimeline(ArrayList<WebvttCueInfo> subtitles) {
        cues = DesugarCollections.unmodifiableList(new ArrayList<>(subtitles));
        startEndTimes = new long[subtitles.size() * 2];

        for (int i = 0; i < subtitles.size(); i++) {
            WebvttCueInfo subtitle = subtitles.get(i);
            int j = i * 2;

            startEndTimes[j] = subtitle.startTimeUs;
            startEndTimes[j + 1] = subtitle.endTimeUs;
        }

        // Cue times may repeat and duplicates are kept, so getEventTimeCount is always twice the
        // cue count.
        sortedEventTimes = Arrays.copyOf(this.startEndTimes, this.startEndTimes.length);

        Arrays.sort(sortedEventTimes);
    }

    @Override
    public final List<Cue> getCues(long time) {
        List<Cue> activeCues = new ArrayList<>();
        List<WebvttCueInfo> cues = new ArrayList<>();

        for (int i = 0; i < this.cues.size(); ++i) {
            int j = i * 2;
            if (startEndTimes[j] <= time) {
                long end = startEndTimes[j + 1];
                if (time < end) {
                    WebvttCueInfo timedCue = this.cues.get(i);
                    Cue cue = timedCue.cue;
                    // -3.4028235E38F equals -Float.MAX_VALUE, which is media3's Cue.DIMEN_UNSET;
                    // only cues with no line set are restacked.
                    if (cue.line == -3.4028235E38F) {
                        cues.add(timedCue);
                    } else {
                        activeCues.add(cue);
                    }
                }
            }
        }

        // Stacked cues take their lines in order of start time.
        Collections.sort(cues, (first, second) -> Long.compare(first.startTimeUs, second.startTimeUs));

        for (int i = 0; i < cues.size(); ++i) {
            Cue cue = cues.get(i).cue;
            // Lines -1, -2 and so on count up from the bottom, so the cue that starts earliest
            // takes the lowest line.
            float line = (float) (-1 - i);

            activeCues.add(cue.buildUpon().setLine(line, Cue.LINE_TYPE_NUMBER).build());
        }

        return activeCues;
    }

    @Override
    public final long getEventTime(int index) {
        Checks.check(index >= 0);
        Checks.check(index < sortedEventTimes.length);

        return sortedEventTimes[index];
    }

    @Override
    public final int getEventTimeCount() {
        return sortedEventTimes.length;
    }

    @Override
    public final int getNextEventTimeIndex(long time) {
        // Gives the index of the first time strictly after time, or -1 past the end: with sorted
        // {0,2,5,8}, time 3 gives 2 and time 8 gives -1.
        int index = Util.binarySearchCeil(sortedEventTimes, time, false, false);

        return index >= sortedEventTimes.length ? -1 : index;
    }
}
