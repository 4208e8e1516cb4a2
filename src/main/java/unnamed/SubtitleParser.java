/*
 * Defines how subtitle bytes become timed cues: a Factory checks whether a Format is supported and
 * creates a parser, which either sends each CuesWithTiming to a consumer under ParseOptions or
 * returns a whole Subtitle, and which can be reset.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.Subtitle;

public interface SubtitleParser {
    void parse(byte[] data, int offset, int length, ParseOptions options, Consumer<CuesWithTiming> output);

    Subtitle parseToSubtitle(int offset, int length, byte[] data);

    void reset();

    public static final class ParseOptions {
        public final long startTimeUs;
        public static final ParseOptions DEFAULT = new ParseOptions(-9223372036854775807L, false);
        public final boolean waitUntilNextFrame;

        public ParseOptions(long startTimeUs, boolean waitUntilNextFrame) {
            this.startTimeUs = startTimeUs;
            this.waitUntilNextFrame = waitUntilNextFrame;
        }
    }

    public static interface Factory {
        /**
         * UNSUPPORTED reports every format as unsupported, and its create always throws
         * IllegalStateException, so callers should check supportsFormat first.
         */
        public static final Factory UNSUPPORTED = new Factory(){

            @Override
            public boolean supportsFormat(Format format) {
                return false;
            }

            @Override
            public int getCueReplacementBehavior(Format format) {
                return 1;
            }

            @Override
            public SubtitleParser create(Format format) {
                throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
            }
        };

        public boolean supportsFormat(Format format);

        public int getCueReplacementBehavior(Format format);

        public SubtitleParser create(Format format);
    }
}
