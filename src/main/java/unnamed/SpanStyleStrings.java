package unnamed;

public final class SpanStyleStrings {

    /**
     * For value 5, prefix "expected " and suffix " bytes", the builder holds "expected 5 bytes".
     */
    public static StringBuilder builder(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    private SpanStyleStrings() {
    }
}
