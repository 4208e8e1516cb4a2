package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.BaseFragment;
import com.opera.android.recommendations.newsfeed_adapter.ClipFeedItem;

/** Kind 4 (AbstractClipCardHolder's comment button; CommentClickListener is a row listener of another shape): the clip's page, which lists its comments. */
public final class CommentClickListener2 implements View.OnClickListener {
    @NonNull
    public final AbstractClipCardHolder holder;
    public final int kind;

    public CommentClickListener2(@NonNull AbstractClipCardHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ClipFeedItem item = holder.currentItem;
        if (item != null) {
            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new ClipDetailFragment(item.entry, null), false));
        }
    }
}
