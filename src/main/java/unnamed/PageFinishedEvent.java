package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab's web view finished loading a page. */
public final class PageFinishedEvent extends TabEvent {

    public PageFinishedEvent(@NonNull BrowserTab tab) {
        super(tab);
    }
}
