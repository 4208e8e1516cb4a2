package unnamed;

import com.opera.android.feednews.FeedNewsBrowserPage;

/** Closes the article page's tab when its container is dragged out, as a back press does. */
public final class PageDragSlideDelegate implements DragContainer.DragSlideDelegate {
    public final FeedNewsBrowserPage page;

    public PageDragSlideDelegate(FeedNewsBrowserPage page) {
        this.page = page;
    }

    @Override
    public void onSlideOut() {
        page.onBackPressed();
    }
}
