package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemViewHolder;

public abstract class CommentViewHolder extends ItemViewHolder {
    @Nullable
    public FlaggedItem model;

    @Override
    public void onBound(@NonNull FeedItem2 feedItem) {
        super.onBound(feedItem);
        // Throws ClassCastException if the bound item is not a FlaggedItem.
        this.model = (FlaggedItem) feedItem;
    }

    @Override
    public void onUnbound() {
        super.onUnbound();
        // Cleared on unbind so a recycled holder keeps no stale model.
        this.model = null;
    }

    public CommentViewHolder(View view) {
        super(view);
    }

    public void setupClickListener(@NonNull final CommentActionListener actionProxy) {
        this.itemView.setOnClickListener(new CommentClickHandler(0, this, actionProxy));
    }
}
