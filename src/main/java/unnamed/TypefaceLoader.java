/*
 * Builds Typeface objects for font loading. Resource and stream sources are copied into a
 * temporary file, a typeface is made from that file, and the file is removed again. findBestMatch
 * scores candidate fonts against a requested style and keeps the closest one.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.InputStream;

public class TypefaceLoader
{
    public TypefaceLoader() {
        new ConcurrentHashMap<>();
    }

    @Nullable
    public Typeface createFromFontFiles(final Context context, @NonNull final FontsContractCompat.FontInfo[] array, final int n) {
        throw null;
    }

    @Nullable
    public Typeface createFromFontInfo(final Context context, final FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, final Resources resources, final int n) {
        throw null;
    }

    @Nullable
    public Typeface createFromResource(final Context context, final Resources resources, final int n, final String s, final int n2) {
        // Without a temp file there is no typeface; null is returned before anything is copied.
        final File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyToFile(file, resources, n)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        }
        catch (RuntimeException ex) {
            return null;
        }
        finally {
            // Once the temp file exists it is deleted on every exit path, including after a
            // successful load.
            file.delete();
        }
    }

    public Typeface createFromStream(final Context context, final InputStream inputStream) {
        final File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyToFile(file, inputStream)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        }
        catch (RuntimeException ex) {
            return null;
        }
        finally {
            file.delete();
        }
    }

    public FontsContractCompat.FontInfo findBestMatch(final int n, final FontsContractCompat.FontInfo[] array) {
        final FontItemAccessor<FontsContractCompat.FontInfo> fontItemAccessor = (FontItemAccessor<FontsContractCompat.FontInfo>)new ItemFieldAccessor();
        // Bit 0 of the style picks weight 700 over 400, and bit 1 asks for italic.
        final int weight = (n & 0x1) == 0x0 ? 400 : 700;
        final boolean italic = (n & 0x2) != 0x0;
        FontsContractCompat.FontInfo fontInfo = null;
        int bestScore = Integer.MAX_VALUE;
        for (final FontsContractCompat.FontInfo candidate : array) {
            // Weight distance counts double; a style mismatch adds one.
            final int score = Math.abs(fontItemAccessor.getWeight(candidate) - weight) * 2 + (fontItemAccessor.isItalic(candidate) == italic ? 0 : 1);
            // Strict comparison keeps the first of equally scored fonts, and an empty array
            // returns null. Example for style 1 (weight 700, upright): a 600 upright font scores
            // 200 and a 700 italic font scores 1, so the italic one wins.
            if (fontInfo == null || bestScore > score) {
                fontInfo = candidate;
                bestScore = score;
            }
        }
        return fontInfo;
    }

    /**
     * Lets the scoring read weight and italic from any font record type.
     */
    public interface FontItemAccessor<T>
    {
        int getWeight(final T p0);

        boolean isItalic(final T p0);
    }
}
