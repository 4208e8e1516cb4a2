package unnamed;

import android.graphics.PointF;
import android.webkit.WebView;

import androidx.compose.runtime.RecomposeScopeImplKt;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Small numeric helpers: Compose's changed-flag update, equality, and linear scaling. An instance is also
 * the provider factory used when the WebView has no support-library glue (WebViewProviderLoader): it
 * offers no features, and its providers are not supported.
 */
public final class MathUtil implements WebViewProviderFactory {
    private static final String UNSUPPORTED =
            "This method is not supported by the current version of the framework and the current WebView APK";

    /** Scratch point reused by keyframe code on the UI thread. */
    public static final PointF tempPoint = new PointF();

    /** An instance is the event a default-browser popup posts when it is closed. */
    public MathUtil() {
    }

    /** Moves the "changed" bits of a recomposition into their "same" state (Compose runtime). */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int updateFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int normalizeFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int withFlag(int flags) {
        return updateChangedFlags(flags);
    }

    public static int adjustFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** Moves {@code from} toward {@code value} by {@code factor}, starting at {@code base}: base + factor * (value - from). */
    public static float scaleFrom(float value, float from, float factor, float base) {
        return base + factor * (value - from);
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        throw new UnsupportedOperationException(UNSUPPORTED);
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        throw new UnsupportedOperationException(UNSUPPORTED);
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        throw new UnsupportedOperationException(UNSUPPORTED);
    }

    @Override
    public String[] getWebViewFeatures() {
        return new String[0];
    }
}
