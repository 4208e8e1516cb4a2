package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CueTimeline implements SubtitleSource {

    public final List<TimedCue> cues;
    public final long[] startEndTimes;
    public final long[] sortedEventTimes;

    public CueTimeline(ArrayList<TimedCue> subtitles) {
        cues = DesugarCollections.unmodifiableList(new ArrayList<>(subtitles));
        // Cue i's start goes at index 2i and its end at 2i+1. For example, cues [1000,2000] and
        // [1500,3000] give {1000,2000,1500,3000}, which sorts to {1000,1500,2000,3000}.
        startEndTimes = new long[subtitles.size() * 2];

        for (int i = 0; i < subtitles.size(); i++) {
            TimedCue subtitle = subtitles.get(i);
            int j = i * 2;

            startEndTimes[j] = subtitle.startTime;
            startEndTimes[j + 1] = subtitle.endTime;
        }

        sortedEventTimes = Arrays.copyOf(this.startEndTimes, this.startEndTimes.length);

        Arrays.sort(sortedEventTimes);
    }

    @Override
    public final List<Cue> getCues(long time) {
        List<Cue> activeCues = new ArrayList<>();
        List<TimedCue> cues = new ArrayList<>();

        for (int i = 0; i < this.cues.size(); ++i) {
            int j = i * 2;
            // A cue is active when start <= time < end; the end is exclusive.
            if (startEndTimes[j] <= time) {
                long end = startEndTimes[j + 1];
                if (time < end) {
                    TimedCue timedCue = this.cues.get(i);
                    Cue cue = timedCue.cue;
                    // Cues with line -Float.MAX_VALUE are collected for stacking. All other cues
                    // pass through unchanged.
                    if (cue.line == -3.4028235E38F) {
                        cues.add(timedCue);
                    } else {
                        activeCues.add(cue);
                    }
                }
            }
        }

        Collections.sort(cues, new TimedCueComparator(1));

        for (int i = 0; i < cues.size(); ++i) {
            Cue cue = cues.get(i).cue;
            // After sorting, the cues get lines -1, -2, ... in order. All other fields are copied.
            float line = (float) (-1 - i);

            int backgroundColor = cue.backgroundColor;
            float bitmapHeight = cue.bitmapHeight;
            CharSequence text = cue.text;
            Layout.Alignment textAlignment = cue.textAlignment;
            Layout.Alignment multiRowAlignment = cue.multiRowAlignment;
            Bitmap bitmap = cue.bitmap;
            int lineAnchor = cue.lineAnchor;
            float position = cue.position;
            int positionAnchor = cue.positionAnchor;
            int textSizeType = cue.textSizeType;
            float textSize = cue.textSize;
            float width = cue.width;
            float size = cue.size;
            boolean windowColorSet = cue.windowColorSet;
            int windowColor = cue.windowColor;

            activeCues.add(new Cue(text, textAlignment, multiRowAlignment, bitmap, line, 1, lineAnchor, position, positionAnchor, textSizeType, textSize, width, size, windowColorSet, windowColor, backgroundColor, bitmapHeight));
        }

        return activeCues;
    }

    @Override
    public final long getEventTime(int index) {
        // The index must be in [0, getEventTimeCount()).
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
        int index = TimeUtils.binarySearch(sortedEventTimes, time, false);

        // An index past the last event means no later event, reported as -1.
        return index >= sortedEventTimes.length ? -1 : index;
    }
}
