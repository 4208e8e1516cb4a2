/*
 * Handles a user-info request for a ClipUserPostsFragment. Success stores the UserInfo on the
 * fragment and calls loadUserInfo; an error calls updateUserInfo and leaves the stored user
 * unchanged.
 */
package unnamed;

import com.opera.android.BaseFragment;

import androidx.annotation.NonNull;

public final class ContentCallback extends BaseFragment.Callback {
	public final ClipUserPostsFragment owner;

	public ContentCallback(ClipUserPostsFragment clipUserPostsFragment) {
		// BaseFragment.Callback is an inner class, so the fragment is its enclosing instance.
		clipUserPostsFragment.super();
		owner = clipUserPostsFragment;
	}

	@Override
	public final void onSuccess(@NonNull Object object) {
		UserInfo user = (UserInfo) object;
		ClipUserPostsFragment owner = this.owner;
		owner.user = user;
		owner.loadUserInfo();
	}

	@Override
	public final void onError(@NonNull ApiResult error) {
		owner.updateUserInfo();
	}
}
