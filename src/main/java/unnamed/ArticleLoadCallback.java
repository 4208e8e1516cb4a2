package unnamed;

import com.opera.android.browser.ArticleData;
import com.opera.android.feednews.FeedNewsBrowserPage;

/**
 * Once the user lookup succeeds, this sends the favorite request for the same article. It is
 * never canceled, and errors and completion are ignored.
 */
public final class ArticleLoadCallback implements FeedAdapter.ApiCallback {
  public final FeedNewsBrowserPage page;
  public final ArticleData article;
  public final FeedHost item;
  public final FeedAdapter.ApiCallback listener;

	public ArticleLoadCallback(FeedNewsBrowserPage feedNewsBrowserPage, ArticleData articleData, FeedHost socialManager, FeedAdapter.ApiCallback statusCallback) {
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
	public final void onSuccess(Object result) {
    FeedAdapter.ApiCallback apiManager = listener;
    // Throws ClassCastException before the status request when the result is not a UserInfo.
    UserInfo userInfo = (UserInfo) result;
    ArticleData articleData = article;
    FeedHost socialManager = item;
    // The callback passed at construction receives the outcome of the favorite request.
    FeedNewsBrowserPage.setFavoriteIfCurrent(page, articleData, socialManager, apiManager);
	}

	@Override
	public final void onFinished() {
	}

	@Override
	public final void onError(ApiResult result) {
	}
}
