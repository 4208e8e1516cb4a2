package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.App;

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
		FeedArticle latestArticle = App.prefsStore().getLatestArticle();
		if (latestArticle != null && ShakeRewardFragment.isLoggedIn()) {
			fragment.requestShakeReward(latestArticle.id, true, false);
		}
		fragment.showRewardPage();
	}
}
