package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab got a new web view or lost it (null). */
public final class TabWebViewChangedEvent extends TabEvent {
    @Nullable
    public final com.opera.android.browser.BrowserView view;

    public TabWebViewChangedEvent(@NonNull BrowserTab tab, @Nullable com.opera.android.browser.BrowserView view) {
        super(tab);
        this.view = view;
    }
}
