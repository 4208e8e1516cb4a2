package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** A tab started or stopped loading: previous and current tell whether it was and is loading. */
public final class TabLoadingEvent extends TabEvent {
    public final boolean previous;
    public final boolean current;

    public TabLoadingEvent(@NonNull BrowserTab tab, boolean previous, boolean current) {
        super(tab);
        this.previous = previous;
        this.current = current;
    }
}
