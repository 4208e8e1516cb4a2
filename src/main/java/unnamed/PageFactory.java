package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.browser.BrowserNavigation;

/**
 * Makes the browser page that opens a page request's address (an account page's page to open,
 * LambdaCallbacks kind 6).
 */
public final class PageFactory {
    public static final PageFactory shared = new PageFactory();

    /** The browser's navigation to the request's address, in a new tab when newTab. */
    @NonNull
    public BrowserNavigation create(@NonNull PageRequest request, boolean newTab) {
        return BrowserNavigation.forUrl(request.url).setNewTab(newTab).build();
    }
}
