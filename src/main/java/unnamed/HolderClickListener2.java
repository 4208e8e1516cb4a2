package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.BaseFragment;
import com.opera.android.recommendations.newsfeed_adapter.ClipFeedItem;
import com.opera.android.recommendations.newsfeed_adapter.ClipPostCard;

/**
 * A tap on a feed clip card (HolderClickListener is a row listener of another shape). Kind 5 (AbstractClipCardHolder):
 * the clip's page opens; a cluster's clip card does that itself and reports the click.
 */
public final class HolderClickListener2 implements View.OnClickListener {
    @NonNull
    public final AbstractClipCardHolder holder;
    public final int kind;

    public HolderClickListener2(@NonNull AbstractClipCardHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ClipFeedItem item = holder.currentItem;
        if (kind != 5 || item == null) {
            return;
        }
        if (item instanceof ClipPostCard) {
            ((ClipPostCard) item).onItemClick();
        } else {
            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new ClipDetailFragment(item.entry, null), false));
        }
    }
}
