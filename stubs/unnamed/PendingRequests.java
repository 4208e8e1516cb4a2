// Stand-in for AndroidX core's FontRequestWorker (package-private): a font request's fetch, and the callbacks
// that wait on a request that is already running. The fetch hands on to FontsContractCompat.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.ArrayList;

public final class PendingRequests {
    /** Guards {@link #requests}. */
    public static final Object lock = new Object();
    /** The callbacks waiting on each running request, by its key. */
    public static final SimpleArrayMap<String, ArrayList<ValueConsumer3<PendingResult>>> requests = new SimpleArrayMap<>();
    private static final LruCache<String, Typeface> typefaces = new LruCache<>(16);

    private PendingRequests() {
    }

    /** The font of the request in the given style, or the status that kept it from loading. */
    public static PendingResult fetch(String key, Context context, FontRequest request, int style) {
        Typeface cached = typefaces.get(key);
        if (cached != null) {
            return new PendingResult(cached);
        }
        FontsContractCompat.FontFamilyResult family;
        try {
            family = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            return new PendingResult(FontsContractCompat.FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }
        if (family.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            return new PendingResult(family.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_WRONG_CERTIFICATES
                    ? FontsContractCompat.FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES
                    : FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
        FontsContractCompat.FontInfo[] fonts = family.getFonts();
        if (fonts == null || fonts.length == 0) {
            return new PendingResult(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        }
        for (FontsContractCompat.FontInfo font : fonts) {
            if (font.getResultCode() != FontsContractCompat.Columns.RESULT_CODE_OK) {
                return new PendingResult(font.getResultCode() < 0
                        ? FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR : font.getResultCode());
            }
        }
        Typeface typeface = FontsContractCompat.buildTypeface(context, null, fonts);
        if (typeface == null) {
            return new PendingResult(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
        if (style != Typeface.NORMAL) {
            typeface = Typeface.create(typeface, style);
        }
        typefaces.put(key, typeface);
        return new PendingResult(typeface);
    }

    /** The same fetch, for callers that hand it to an executor; the result is a {@link PendingResult}. */
    public static Object load(String key, Context context, FontRequest request, int style) {
        return fetch(key, context, request, style);
    }

    /** A loaded font, or the status (a FontRequestCallback fail reason) that kept it from loading. */
    public static final class PendingResult {
        public final Typeface typeface;
        public final int status;

        public PendingResult(int status) {
            this.typeface = null;
            this.status = status;
        }

        public PendingResult(Typeface typeface) {
            this.typeface = typeface;
            this.status = 0;
        }
    }
}
