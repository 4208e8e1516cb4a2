package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab stops being the active one. */
public final class TabDeactivatedEvent extends TabEvent {

    public TabDeactivatedEvent(@NonNull BrowserTab tab) {
        super(tab);
    }
}
