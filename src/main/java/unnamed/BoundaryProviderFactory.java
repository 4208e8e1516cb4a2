package unnamed;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/** The provider factory of a WebView APK's support-library glue: each call goes to the glue's factory. */
public final class BoundaryProviderFactory implements WebViewProviderFactory {
    @NonNull
    public final WebViewProviderFactoryBoundaryInterface impl;

    public BoundaryProviderFactory(@NonNull WebViewProviderFactoryBoundaryInterface impl) {
        this.impl = impl;
    }

    @NonNull
    @Override
    public StaticsBoundaryInterface getStatics() {
        return ProxyFactory.createProxy(StaticsBoundaryInterface.class, impl.getStatics());
    }

    @NonNull
    @Override
    public WebViewProviderBoundaryInterface createWebView(@NonNull WebView webView) {
        return ProxyFactory.createProxy(WebViewProviderBoundaryInterface.class, impl.createWebView(webView));
    }

    @NonNull
    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return ProxyFactory.createProxy(WebkitToCompatConverterBoundaryInterface.class, impl.getWebkitToCompatConverter());
    }

    @NonNull
    @Override
    public String[] getWebViewFeatures() {
        return impl.getSupportedFeatures();
    }
}
