package unnamed;

import android.view.View;
import android.view.ViewStub;

import com.opera.android.bar.FeedNewsCommentToolBar;
import com.opera.android.browser.BrowserTab;
import com.opera.android.feednews.FeedNewsBrowserPage;

/**
 * Wires the article page's comment bar once its stub is inflated: the page becomes its delegate
 * and the page's current tab is handed to it, as bindTab does for later tabs.
 */
public final class CommentBarInflateListener implements ViewStub.OnInflateListener {
    public final FeedNewsBrowserPage page;

    public CommentBarInflateListener(FeedNewsBrowserPage page) {
        this.page = page;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        FeedNewsCommentToolBar toolBar = (FeedNewsCommentToolBar) inflated;
        page.commentToolBar = toolBar;
        toolBar.setDelegate(page);
        BrowserTab tab = page.currentPage;
        if (tab != null) {
            tab.setCommentToolBar(toolBar);
        }
        toolBar.setTab(tab);
    }
}
