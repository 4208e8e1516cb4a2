package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when the space above a tab's page (the top bars) changed height, in pixels. */
public final class TopMarginChangedEvent extends TabEvent {
    public final int topMargin;

    public TopMarginChangedEvent(@NonNull BrowserTab tab, int topMargin) {
        super(tab);
        this.topMargin = topMargin;
    }
}
