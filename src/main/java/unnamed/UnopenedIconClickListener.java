package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsArticle;

/**
 * A tap on an unopened gift opens it: a logged-in user asks for the reward of the latest article,
 * and the reward page is shown.
 */
public final class UnopenedIconClickListener implements View.OnClickListener {
    @NonNull
    public final ShakeRewardFragment fragment;

    public UnopenedIconClickListener(@NonNull ShakeRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NewsArticle latestArticle = App.appState().getNewsFeedBackend().selectedArticle;
        if (latestArticle != null && ShakeRewardFragment.isLoggedIn()) {
            fragment.requestShakeReward(latestArticle.newsId, true, false);
        }
        fragment.showRewardPage();
    }
}
