/*
 * Frame for one dock item that shows a circular image or a placeholder text, with a default size
 * read from a dimension resource. The child views are bound in onFinishInflate, so setContentAlpha
 * works only after inflation. It also does nothing until an item is set.
 */
package com.opera.android.news.newsfeed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.opera.android.custom_views.AsyncCircleImageView;
import com.opera.android.custom_views.LayoutDirectionFrameLayout;

import unnamed.DimenIds;
import unnamed.DockItem;
import unnamed.ViewIds;

public class TagsGroupDockItemContainer extends LayoutDirectionFrameLayout
{
    public final int defaultSize;
    public AsyncCircleImageView itemImage;
    public TextView placeholderText;
    @Nullable
    public DockItem item;

    public TagsGroupDockItemContainer(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        defaultSize = context.getResources().getDimensionPixelSize(DimenIds.dock_side_bar_item_default_size);
    }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        itemImage = (AsyncCircleImageView) findViewById(ViewIds.dock_item_image);
        placeholderText = (TextView) findViewById(ViewIds.dock_item_placeholder);
    }

    public void setContentAlpha(final int alpha)
    {
        if (item == null) {
            return;
        }

        // The image takes the 0 to 255 value directly, and the text gets it divided by 255, so an
        // alpha of 128 gives about 0.5.
        itemImage.setImageAlpha(alpha);
        // View alpha is a fraction, the image alpha is on a 0-255 scale
        placeholderText.setAlpha(alpha / 255f);
    }
}
