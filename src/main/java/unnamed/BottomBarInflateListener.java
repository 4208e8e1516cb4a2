package unnamed;

import android.view.View;
import android.view.ViewStub;

import com.opera.android.bar.FeedNewsBrowserPageBottomBar;
import com.opera.android.feednews.FeedNewsBrowserPage;

/**
 * Wires the article page's bottom bar once its stub is inflated: the page becomes its delegate,
 * and the saved state and the report button follow the page as bindArticle sets them.
 */
public final class BottomBarInflateListener implements ViewStub.OnInflateListener {
    public final FeedNewsBrowserPage page;

    public BottomBarInflateListener(FeedNewsBrowserPage page) {
        this.page = page;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        FeedNewsBrowserPageBottomBar bottomBar = (FeedNewsBrowserPageBottomBar) inflated;
        page.bottomBar = bottomBar;
        bottomBar.setDelegate(page);
        bottomBar.setIsSaved(page.isSaved);
        bottomBar.reportButtonContainer.setVisibility(page.hasFeedbackReasons() ? View.VISIBLE : View.GONE);
    }
}
