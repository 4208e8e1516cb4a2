/*
 * A weak reference to a WebView. The constructor casts its argument, so anything other than a
 * WebView throws ClassCastException.
 */
package unnamed;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebViewRef extends WeakReference<WebView> {
   public WebViewRef(Object webView) {
      super((WebView)webView);
   }
}
