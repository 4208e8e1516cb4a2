package unnamed;

/**
 * Each item is cast to FontEntry. Any other type throws ClassCastException.
 */
public final class ItemFieldAccessor implements TypefaceLoader.FontItemAccessor {
    @Override
    public final boolean isItalic(Object item) {
        return ((FontEntry)item).italic;
    }

    @Override
    public final int getWeight(Object item) {
        return ((FontEntry)item).weight;
    }
}
