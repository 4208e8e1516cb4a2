package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.BaseFragment;
import com.opera.android.recommendations.newsfeed_adapter.ClipItem;
import com.opera.android.startpage.framework.ItemViewHolder;

/** Kind 0: a tap on a related clip row (RelatedArticlesAdapter.VideoViewHolder) opens the clip's page and reports the click. */
public final class ClipClickListener implements View.OnClickListener {
    @NonNull
    public final ItemViewHolder holder;
    public final int kind;

    public ClipClickListener(@NonNull ItemViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0 && holder.getItem() instanceof ClipItem) {
            InstaClipArticle article = ((ClipItem) holder.getItem()).clip;
            ClipPost post = article.clip;
            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(
                    new ClipDetailFragment(new KeyedEntry<>(AdFlags.CLIP, post.id, post), null), false));
            FeedItem2.getNewsFeedBackend().onItemClicked(article);
        }
    }
}
