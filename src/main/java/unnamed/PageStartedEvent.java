package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab's web view started loading a page. */
public final class PageStartedEvent extends TabEvent {

    public PageStartedEvent(@NonNull BrowserTab tab) {
        super(tab);
    }
}
