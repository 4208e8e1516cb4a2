package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.views.ArticleCardViewHolder;

import java.lang.ref.WeakReference;

/**
 * Receives the loaded follow state of a card's publisher (kind 1) and applies it to the holder,
 * but only while the holder is still bound to the item the lookup was made for.
 */
public final class FollowStatusCallback implements Consumer2<Boolean> {
    public final int kind;
    @NonNull
    public final WeakReference<ArticleCardViewHolder> holderRef;
    @NonNull
    public final WeakReference<NewsFeedItem> itemRef;

    public FollowStatusCallback(int kind, @NonNull WeakReference<ArticleCardViewHolder> holderRef,
            @NonNull WeakReference<NewsFeedItem> itemRef) {
        this.kind = kind;
        this.holderRef = holderRef;
        this.itemRef = itemRef;
    }

    @Override
    public void accept(@Nullable Boolean followed) {
        ArticleCardViewHolder holder = holderRef.get();
        NewsFeedItem item = itemRef.get();
        // A recycled holder now shows another item; the late result is dropped.
        if (holder == null || item == null || holder.cardItem != item) return;
        holder.applyFollowState(Boolean.TRUE.equals(followed));
    }
}
