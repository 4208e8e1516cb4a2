package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.browser.BrowserTab;

/** Posted when something about a browser page changed, so whatever shows the page updates. */
public final class BrowserPageEvent {
    @NonNull
    public final BrowserTab page;

    public BrowserPageEvent(@NonNull BrowserTab page) {
        this.page = page;
    }
}
