package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab's web view got its saved history back or replayed a queued load. */
public final class TabRestoredEvent extends TabEvent {

    public TabRestoredEvent(@NonNull BrowserTab tab) {
        super(tab);
    }
}
