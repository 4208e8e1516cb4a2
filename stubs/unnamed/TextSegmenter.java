// Stand-in for Compose UI's AccessibilityIterators.TextSegmentIterator.
package unnamed;

/**
 * A segment iterator over a text, for accessibility traversal: the segment after or before an offset, as a
 * [start, end] range.
 */
public abstract class TextSegmenter {
    protected String text;

    protected final String getText() {
        return text;
    }

    protected final int[] getRange(int start, int end) {
        return new int[] {start, end};
    }

    public abstract int[] nextBoundaryRange(int start);

    public abstract int[] previousBoundaryRange(int start);
}
