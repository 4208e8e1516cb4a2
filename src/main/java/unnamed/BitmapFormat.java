package unnamed;

/**
 * The bitmap configuration a decoder should prefer.
 */
public enum BitmapFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final BitmapFormat DEFAULT = PREFER_ARGB_8888;
}
