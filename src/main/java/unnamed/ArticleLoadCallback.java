package unnamed;

import com.opera.android.browser.ArticleData;
import com.opera.android.feednews.FeedNewsBrowserPage;

/**
 * Once the user lookup succeeds, this requests the favorite status for the same article. It is
 * never canceled, and errors and completion are ignored.
 */
public final class ArticleLoadCallback implements FeedAdapter.ApiCallback {
  public final FeedNewsBrowserPage page;
  public final ArticleData article;
  public final FeedHost item;
  public final FeedNewsBrowserPage.StatusCallback listener;

	public ArticleLoadCallback(FeedNewsBrowserPage feedNewsBrowserPage, ArticleData articleData, FeedHost socialManager, FeedNewsBrowserPage.StatusCallback statusCallback) {
    page = feedNewsBrowserPage;
    article = articleData;
    item = socialManager;
    listener = statusCallback;
	}

	@Override
	public final boolean isCancelled() {
		return false;
	}

	@Override
	public final void onSuccess(Object obj) {
    FeedAdapter.ApiCallback apiManager = listener;
    // Throws ClassCastException before the status request when the result is not a UserInfo.
    UserInfo userInfo = (UserInfo) obj;
    ArticleData articleData = article;
    FeedHost socialManager = item;
    // The status callback passed at construction receives the outcome.
    FeedNewsBrowserPage.requestFavoriteStatus(page, articleData, socialManager, apiManager);
	}

	@Override
	public final void onFinished() {
	}

	@Override
	public final void onError(ApiResult result) {
	}
}
