package unnamed;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Interface definition for a factory for a WebViewProvider and the other provider interfaces.
 */
public interface WebViewProviderFactory {
    /**
     * Gets the statics provider.
     *
     * @return The statics provider.
     */
    @NonNull
    public StaticsBoundaryInterface getStatics();

    /**
     * Creates a WebView provider.
     *
     * @param webView the WebView to create the provider for.
     * @return The WebViewProvider.
     */
    @NonNull
    public WebViewProviderBoundaryInterface createWebView(@NonNull WebView webView);

    /**
     * Gets the WebKit to compat converter.
     *
     * @return The converter.
     */
    @NonNull
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    /**
     * Returns list of optional features supported.
     *
     * @return A String array containing the names of features supported.
     */
    @NonNull
    public String[] getWebViewFeatures();
}
