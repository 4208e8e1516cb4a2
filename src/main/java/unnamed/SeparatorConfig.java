/*
 * Mutable holder with two shared splitters, one on colon and one on star, plus a running total, an
 * item list that starts empty and a cursor that starts at zero. Its nested Range pairs a long
 * start with an int length.
 */
package unnamed;

import com.google.common.base.Splitter;

import java.util.ArrayList;

public final class SeparatorConfig {
    public static final Splitter COLON_SPLITTER = Splitter.on(':');

    public static final Splitter STAR_SPLITTER = Splitter.on('*');

    public int total;
    public final ArrayList items;
    public int cursor;

    public static final class Range {
        public final int length;
        public final long start;

        public Range(long start, int length) {
            this.start = start;
            this.length = length;
        }
    }

    public SeparatorConfig() {
        this.items = new ArrayList<>();
        this.cursor = 0;
    }
}
