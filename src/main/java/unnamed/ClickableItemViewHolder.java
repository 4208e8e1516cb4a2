package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemViewHolder;

/** A row bound to a FlaggedItem whose taps go to one CommentActionListener. */
public abstract class ClickableItemViewHolder extends ItemViewHolder {
    @Nullable
    public FlaggedItem model;

    public ClickableItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void onBound(@NonNull FeedItem2 feedItem) {
        super.onBound(feedItem);
        this.model = (FlaggedItem) feedItem;
    }

    @Override
    public void onUnbound() {
        super.onUnbound();
        this.model = null;
    }

    public void setupClickListener(@NonNull final CommentActionListener actionProxy) {
        this.itemView.setOnClickListener(new CommentClickHandler(0, this, actionProxy));
    }
}
