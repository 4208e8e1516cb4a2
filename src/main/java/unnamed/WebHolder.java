package unnamed;

import android.webkit.WebView;

import androidx.annotation.Nullable;

/**
 * Holds a page's web view for its back and forward buttons (ClickListener kind 6,
 * ClickHandler13's default kind), which step through the view's own history.
 */
public class WebHolder {
    @Nullable
    public WebView webView;
}
