package com.opera.android.recommendations.newsfeed_adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A news feed article row: the article row of the news lists with its layout and view type flags, as
 * RelatedArticleViewHolder makes it (no uuid kept, not a profile row, no fake entrance).
 */
public class NewsfeedItemViewHolder extends ArticleItemViewHolder {
    public NewsfeedItemViewHolder(@NonNull View itemView, @Nullable OnCardActionListener listener,
            boolean isLightVerticalLayout, boolean supportViewType) {
        super(itemView, listener, isLightVerticalLayout, supportViewType, false, false, false);
    }
}
