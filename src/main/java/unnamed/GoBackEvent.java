package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.browser.BrowserTab;

/** Asks the browser to go back one page in the tab's history. */
public final class GoBackEvent {
    @NonNull
    public final BrowserTab tab;

    public GoBackEvent(@NonNull BrowserTab tab) {
        this.tab = tab;
    }
}
