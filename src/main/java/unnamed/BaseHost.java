package unnamed;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The WebView under the app's small web pages (ad exports): a plain WebView with the page's display
 * mode and the callback its container sets.
 */
public abstract class BaseHost extends WebView {
    /** Display mode of the page; ExportWebView.ExportSettings.DEFAULT_MODE until the page sets one. */
    public int mode;
    /** Set by the container that shows this view. */
    @Nullable
    public Consumer2 callback;

    public BaseHost(@NonNull Context context) {
        super(context);
    }
}
