package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab's page and everything it waited for have loaded. */
public final class LoadCompleteEvent extends TabEvent {

    public LoadCompleteEvent(@NonNull BrowserTab tab) {
        super(tab);
    }
}
