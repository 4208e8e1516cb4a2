package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab's shown address changed; url is normalized (no user info, no trailing slash). */
public final class TabUrlChangedEvent extends TabEvent {
    @Nullable
    public final String url;

    public TabUrlChangedEvent(@NonNull BrowserTab tab, @Nullable String url) {
        super(tab);
        this.url = url;
    }
}
