package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.BaseFragment;

/**
 * Kind 0 (AbstractClipCardHolder's name, title, points, time and reason): the author's clips page opens, as on the
 * clip's own page; a restricted author opens nothing.
 */
public final class UserInfoClickListener implements View.OnClickListener {
    @NonNull
    public final AbstractClipCardHolder holder;
    public final int kind;

    public UserInfoClickListener(@NonNull AbstractClipCardHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ClipPost clip = holder.getProfile();
        if (clip == null || clip.author.restricted) {
            return;
        }
        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new ClipUserPostsFragment(clip.author), false));
    }
}
