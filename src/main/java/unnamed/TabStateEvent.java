package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** A tab's browser type changed (direct or compressed web view, offline page, ...). */
public final class TabStateEvent extends TabEvent {
    @Nullable
    public final Browser.Type oldState;
    @Nullable
    public final Browser.Type newState;

    public TabStateEvent(@NonNull BrowserTab tab, @Nullable Browser.Type oldState, @Nullable Browser.Type newState) {
        super(tab);
        this.oldState = oldState;
        this.newState = newState;
    }
}
