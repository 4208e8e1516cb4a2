package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsArticle;

/**
 * Finishes a login started from the shake reward page. A logged-in user asks for the reward of
 * the latest article (a refused claim applies the login reward); either way the reward page is
 * shown again, with the buttons of the new login state.
 */
public final class ProfileLoadDelegate {
    @NonNull
    public final ShakeRewardFragment fragment;

    public ProfileLoadDelegate(@NonNull ShakeRewardFragment fragment) {
        this.fragment = fragment;
    }

    public final void onSuccess(@NonNull UserInfo userInfo) {
        NewsArticle latestArticle = App.appState().getNewsFeedBackend().selectedArticle;
        fragment.requestShakeReward(latestArticle != null ? latestArticle.newsId : null, true, true);
        fragment.showRewardPage();
    }

    public final void onFailure(@NonNull ApiResult result) {
        fragment.showRewardPage();
    }
}
