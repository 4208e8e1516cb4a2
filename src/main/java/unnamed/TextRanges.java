package unnamed;

/** Packs a text range's start and end into one long, as TextRange reads them back. */
public final class TextRanges {
    public static long pack(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }
}
