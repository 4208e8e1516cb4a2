/*
 * Binds a CategoryItem into a row made of a name label and an optional icon, forwards taps to that
 * item, and clears the loaded icon when the row is unbound.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.startpage.framework.ItemViewHolder;

import unnamed.DimenIds;
import unnamed.FeedItem2;
import unnamed.ViewIds;

public final class CategoryViewHolder extends ItemViewHolder {

    @NonNull
    public final TextView nameView;

    @NonNull
    public final AsyncImageView iconView;

    public CategoryViewHolder(@NonNull View itemView) {
        super(itemView);
        nameView = itemView.findViewById(ViewIds.category_name);
        iconView = itemView.findViewById(ViewIds.category_icon);
        itemView.setOnClickListener(semiBlock(this::onClick));
    }

    /**
     * Assumes the bound item is a CategoryItem; any other item type fails the cast with a
     * ClassCastException.
     */
    private void onClick(@NonNull View view) {
        ((CategoryItem) getItem()).onClick(view.getContext());
    }

    @Override
    public final void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        final CategoryItem category = (CategoryItem) item;
        final String name = category.name;
        nameView.setText(name);

        // A null iconUri hides the icon with GONE so the name takes its space; otherwise a square
        // image at the category logo size is loaded from the URI.
        if (category.iconUri != null) {
            AsyncImageView iconView1 = iconView;
            iconView.setVisibility(View.VISIBLE);

            final int logoSize = ItemViewHolder.getDimensionPixelSize(DimenIds.sub_categories_menu_category_logo_size);
            iconView1.loadImage(logoSize, logoSize, category.iconUri.toString());
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onUnbound() {
        // Cleared before super.onUnbound so a reused row does not show a stale icon.
        iconView.clearImage();

        super.onUnbound();
    }
}
