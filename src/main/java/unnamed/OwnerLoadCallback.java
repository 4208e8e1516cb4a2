/*
 * API callback for a TagDetailFragment. It never reports cancellation and ignores start and
 * errors. On success it asks the news feed backend's user info sync to toggle following of the
 * fragment's tag, but only while the fragment still has a host context. The toggle result goes to
 * a FollowToggleCallback that wraps this object.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;

import androidx.annotation.NonNull;

public final class OwnerLoadCallback implements FeedAdapter.ApiCallback {
    public final TagDetailFragment owner;

    public OwnerLoadCallback(TagDetailFragment tagDetailFragment) {
        this.owner = tagDetailFragment;
    }

    @Override // unnamed.ApiCallback
    public final boolean isCancelled() {
        return false;
    }

    @Override // unnamed.ApiCallback
    public final void onError(@NonNull ApiResult item) {
    }

    @Override // unnamed.ApiCallback
    public final void onStart() {
    }

    @Override // unnamed.ApiCallback
    public final void onSuccess(@NonNull Object res) {
        TagDetailFragment tagDetailFragment = this.owner;
        if (tagDetailFragment.getHostContext() != null) {
            FeedHost socialManager = BaseFragment.getNewsFeedBackend().userInfoSync;
            Context context = tagDetailFragment.getHostContext();
            socialManager.toggleFollowTag(context, tagDetailFragment.tagData, new FollowToggleCallback(this));
        }
    }
}
