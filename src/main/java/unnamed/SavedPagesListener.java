package unnamed;

import com.opera.android.feednews.FeedNewsBrowserPage;

/** Registered with the reading list's hub: when saved pages change, the article page checks again whether its article is saved. */
public final class SavedPagesListener implements ListenerHub.DataListener {
    public final FeedNewsBrowserPage page;

    public SavedPagesListener(FeedNewsBrowserPage page) {
        this.page = page;
    }

    @Override
    public final void onDataChanged() {
        page.checkSavedArticle();
    }
}
