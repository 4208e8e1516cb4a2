package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The row at the end of a paged list: a spinner that stands while the next page loads. The page asks its data source
 * for that page once this row comes into view (FeedItemHolder.onItemVisible).
 */
public class LoadMoreViewHolder extends DividerViewHolder<LoadMoreInfo> {
    public static final ActionTarget.ViewHolderFactory FACTORY =
            (inflater, parent) -> new LoadMoreViewHolder(inflater.inflate(LayoutIds.social_holder_load_more, parent, false));

    public LoadMoreViewHolder(@NonNull View itemView) {
        super(itemView, 0, 0);
    }
}
