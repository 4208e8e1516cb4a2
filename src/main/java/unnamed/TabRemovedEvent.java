package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted after a tab left the tab list. */
public final class TabRemovedEvent extends TabEvent {

    public TabRemovedEvent(@NonNull BrowserTab tab) {
        super(tab);
    }
}
