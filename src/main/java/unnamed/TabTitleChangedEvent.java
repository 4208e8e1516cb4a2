package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when the title of a tab's page changed. */
public final class TabTitleChangedEvent extends TabEvent {

    public TabTitleChangedEvent(@NonNull BrowserTab tab) {
        super(tab);
    }
}
