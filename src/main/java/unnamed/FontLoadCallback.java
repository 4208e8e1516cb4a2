/*
 * Relays a font load result to a TypefaceCallback unless dismissed is set. A retrieved typeface is
 * passed on as is; on failure the fallback typeface given to the constructor is passed instead.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback extends com.google.android.material.resources.TextAppearanceFontCallback
{
    public interface TypefaceCallback
    {

        void onTypefaceReady(Typeface typeface);
    }


    public final Typeface typeface;
    public final TypefaceCallback callback;
    /**
     * Suppresses both outcomes once set; nothing in this class sets or resets it.
     */
    public boolean dismissed;

    public FontLoadCallback(TypefaceCallback typefacecallback, Typeface typeface1)
    {
        super();
        typeface = typeface1;
        callback = typefacecallback;
    }

    @Override
    public final void onFontRetrievalFailed(int i)
    {
        if (!dismissed)
        {
            callback.onTypefaceReady(typeface);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface1, boolean flag)
    {
        if (!dismissed)
        {
            callback.onTypefaceReady(typeface1);
        }
    }
}
