/*
 * Reads the italic flag and weight from items that must be FontsContractCompat.FontInfo; any other
 * item type fails with ClassCastException.
 */
package unnamed;

public final class ItemFieldAccessor implements TypefaceLoader.FontItemAccessor {
    @Override
    public final boolean isItalic(Object item) {
        return ((androidx.core.provider.FontsContractCompat.FontInfo) item).isItalic();
    }

    @Override
    public final int getWeight(Object item) {
        return ((androidx.core.provider.FontsContractCompat.FontInfo) item).getWeight();
    }
}
