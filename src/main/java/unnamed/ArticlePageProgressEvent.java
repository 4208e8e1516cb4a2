package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.browser.BrowserTab;

/** Posted as the reader scrolls an article page: the tab and how much of its page was seen, in percent (ArticleTabController.onPageScroll). */
public final class ArticlePageProgressEvent {
    @NonNull
    public final BrowserTab tab;
    public final int progress;

    public ArticlePageProgressEvent(@NonNull BrowserTab tab, int progress) {
        this.tab = tab;
        this.progress = progress;
    }
}
