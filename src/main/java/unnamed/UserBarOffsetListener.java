package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.opera.android.BaseFragment;

/**
 * Shows the comment author in the replies page's top bar once the app bar has collapsed to within the threshold (in
 * pixels) of its full collapse, and hides it again when the author's header scrolls back in. The follow button of the
 * bar stays hidden for the user's own comment.
 */
public final class UserBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    @NonNull
    public final CommentRepliesFragment fragment;
    public final float threshold;

    public UserBarOffsetListener(@NonNull CommentRepliesFragment fragment, float threshold) {
        this.fragment = fragment;
        this.threshold = threshold;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (fragment.getView() == null) {
            return;
        }
        boolean collapsed = Math.abs(appBarLayout.getTotalScrollRange() + offset) < threshold;
        int visibility = collapsed ? View.VISIBLE : View.GONE;
        fragment.topAvatar.setVisibility(visibility);
        fragment.topUserName.setVisibility(visibility);
        UserInfo user = fragment.comment.user;
        boolean own = user != null && BaseFragment.getNewsFeedBackend().feedHost.isCurrentUser(user.userId);
        fragment.topUserFollow.setVisibility(own ? View.GONE : visibility);
    }
}
