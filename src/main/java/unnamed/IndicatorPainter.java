package unnamed;

/** The painted parts of a progress indicator. */
public final class IndicatorPainter {
    private IndicatorPainter() {
    }

    /** One coloured stretch of the indicator's track, from startFraction to endFraction of its length. */
    public static final class Segment {
        public float startFraction;
        public float endFraction;
        public int color;
        /** Half of the gap left between this segment and the next, in pixels. */
        public int gapSize;
    }
}
