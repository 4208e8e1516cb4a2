/*
 * On a successful user-info result, asks the shared BaseFragment navigator to navigate to a tab
 * and discards the returned completion. Retry is off, and cancellation and errors do nothing.
 */
package unnamed;

import com.opera.android.BaseFragment;

import androidx.annotation.NonNull;

public final class ClipFeedCallback implements FeedAdapter.ApiCallback {
	public final ClipFeedHost owner;

	public ClipFeedCallback(ClipFeedHost fragment) {owner = fragment;}

	@Override
	public final boolean shouldRetry() { return false; }

	@Override
	public final void onCancelled() { }

	@Override
	public final void onSuccess(@NonNull Object o) {
		UserInfo model = (UserInfo)o;
		ClipFeedHost fragment = owner;
		fragment.service.getClass();
		Completions.ignore(BaseFragment.navigator.navigate(new NavigateToTab(), true));
	}

	@Override
	public final void onError(@NonNull ApiResult api) { }
}
