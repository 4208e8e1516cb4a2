package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab starts or stops loading. */
public final class TabLoadingChangedEvent extends TabEvent {
    public final boolean loading;

    public TabLoadingChangedEvent(@NonNull BrowserTab tab, boolean loading) {
        super(tab);
        this.loading = loading;
    }
}
