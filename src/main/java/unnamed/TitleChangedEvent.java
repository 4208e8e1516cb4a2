package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab's page title changed. */
public final class TitleChangedEvent extends TabEvent {

    public TitleChangedEvent(@NonNull BrowserTab tab) {
        super(tab);
    }
}
