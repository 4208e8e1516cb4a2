package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when the menu of a tab has to be rebuilt. */
public final class TabMenuRefreshEvent extends TabEvent {
    public final boolean animate;

    public TabMenuRefreshEvent(@NonNull BrowserTab tab, boolean animate) {
        super(tab);
        this.animate = animate;
    }
}
