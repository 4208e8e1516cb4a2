package unnamed;

/**
 * Stand-in for the keys of media3's custom span Bundles (androidx.media3.common.text
 * CustomSpanBundler), under the name the code uses: the span's range, flags, kind and parameters.
 */
public final class CaptionSpanKeys {
    public static final String KEY_START = Caption.key(0);
    public static final String KEY_END = Caption.key(1);
    public static final String KEY_FLAGS = Caption.key(2);
    public static final String KEY_TYPE = Caption.key(3);
    public static final String KEY_PARAMS = Caption.key(4);

    private CaptionSpanKeys() {
    }
}
