package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;

/** A tab came to the front: a browser tab (tab), or a page of the main feed tabs (page); the other one is null. */
public final class TabSelectedEvent {
    @Nullable
    public final BrowserTab tab;
    @Nullable
    public final FeedTab.Section page;

    public TabSelectedEvent(@Nullable BrowserTab tab, @Nullable FeedTab.Section page) {
        this.tab = tab;
        this.page = page;
    }
}
