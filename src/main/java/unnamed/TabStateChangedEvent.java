package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab's navigation state (back, forward, entries) changed. */
public final class TabStateChangedEvent extends TabEvent {

    public TabStateChangedEvent(@NonNull BrowserTab tab) {
        super(tab);
    }
}
