/*
 * Spaces and paints list items by view type. getItemOffsets gives each item a top and bottom gap,
 * using its own view type and its neighbours' types. f paints the card background color into gaps
 * between visible children. Subclasses must implement isSpecialType. They may override the header,
 * footer, full-width, same-section and leading-count hooks, which default to false or 0. All sizes
 * are read from resources, and wideMargin is read once for the whole class.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;

public abstract class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @NonNull
    public final Paint dividerPaint;
    /**
     * Width of the side strips painted in a gap when the next item is not edge-to-edge.
     */
    public final int horizontalPadding;
    public final int categoryMargin;
    /**
     * When true, the last adapter item gets no offset from the main rules, and the last child view
     * is not painted.
     */
    public final boolean lastItemPadded;

    public abstract boolean isSpecialType(int i);

    /**
     * Twice the wide article margin. It is static, so App.appContext must be set before this class
     * is first loaded.
     */
    public static final int wideMargin = App.appContext.getResources().getDimensionPixelSize(DimenResources.opera_news_wide_article_margin) * 2;

    public SpacingItemDecoration(boolean ignoreLastSeparator) {
        Context context = App.appContext;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dividerPaint.setColor(ContextColors.getColor(context, ColorResources.news_feed_card_background));
        horizontalPadding = App.appContext.getResources().getDimensionPixelSize(DimenResources.opera_news_news_feed_card_spacing_horizontal_padding);
        categoryMargin = App.appContext.getResources().getDimensionPixelSize(DimenResources.opera_news_category_article_margin);
        lastItemPadded = ignoreLastSeparator;
    }

    public boolean isHeaderType(int i) {
        return false;
    }

    public boolean isFooterType(int i) {
        return false;
    }

    public boolean isFullWidthType(int i) {
        return false;
    }

    /**
     * Items before this position get no offsets from the main rules.
     */
    public int getLeadingItemCount(@NonNull RecyclerView.Adapter<?> adapter) {
        return 0;
    }

    public boolean isSameSection(int typeA, int typeB) {
        return false;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets the default offsets.
        if (childAdapterPosition == -1) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        // a is the type of the following item and a2 the type of this one.
        int a = AdapterUtils.viewTypeAt(adapter, childAdapterPosition + 1);
        int a2 = AdapterUtils.viewTypeAt(adapter, childAdapterPosition);
        int leadingItemCount = getLeadingItemCount(adapter);
        // itemCount holds the last index, not the count.
        int itemCount = adapter.getItemCount() - 1;
        int i = 0;
        int i2 = 0;
        // Fill, loading, divider and channel items get no spacing from the rules below. Neither do
        // items before the leading count, nor the last item when lastItemPadded is set.
        boolean isWantedItem = (childAdapterPosition != itemCount || !lastItemPadded) && childAdapterPosition >= leadingItemCount && !AdapterUtils.isFillType(a2) && a2 != LoadingItem.VIEW_TYPE && a2 != DividerItem.VIEW_TYPE && a2 != ChannelItem.VIEW_TYPE;
        if (isWantedItem) {
            // Bottom gap: wideMargin when the item shares a section with the next item,
            // categoryMargin for a non-header, and wideMargin for a header. With the default
            // hooks, every wanted item takes the categoryMargin branch.
            if (isSameSection(a2, a)) {
                i2 = wideMargin;
            } else if (!isHeaderType(a2)) {
                i2 = categoryMargin;
            } else {
                // a3 equals a2. a4 is the previous type, looking back one more when the previous
                // item is a fill item.
                int a3 = AdapterUtils.viewTypeAt(adapter, childAdapterPosition);
                int a4 = AdapterUtils.viewTypeAt(adapter, childAdapterPosition - 1);
                if (AdapterUtils.isFillType(a4)) {
                    a4 = AdapterUtils.viewTypeAt(adapter, childAdapterPosition - 2);
                }
                boolean headerType = isHeaderType(a4);
                boolean sameSection = isSameSection(a4, a3);
                // A header gets a top wideMargin only if the item before it is not a header,
                // divider or section header and is not in the same section. It must also not be a
                // full-width item sitting first after the leading items.
                if (!headerType && !sameSection && a4 != DividerItem.VIEW_TYPE && a4 != SectionHeaderItem.VIEW_TYPE && (childAdapterPosition != leadingItemCount || !isFullWidthType(a2))) {
                    i = wideMargin;
                }
                i2 = wideMargin;
            }
        }
        // A footer-type item exactly at the leading position always gets a top wideMargin, even
        // when isWantedItem was false. For example, with a leading count of 2, a footer at
        // position 2 gets a top of wideMargin.
        int i3 = (childAdapterPosition != leadingItemCount || !isFooterType(a2)) ? i : wideMargin;
        // Only top and bottom are set; left and right stay 0.
        outRect.set(0, i3, 0, i2);
    }

    @Override
    public final void f(Canvas canvas, RecyclerView parent) {
        if (parent.getAdapter() == null) {
            return;
        }
        int childCount = parent.getChildCount() + (lastItemPadded ? -1 : 0);
        int paddingLeft = parent.getPaddingLeft();
        // Despite its name, width is the right edge inside the padding.
        int width = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(childAt);
            if (childViewHolder != null) {
                int itemViewType = childViewHolder.getItemViewType();
                if (!isSpecialType(itemViewType) && itemViewType != LoadingItem.VIEW_TYPE && itemViewType != DividerItem.VIEW_TYPE) {
                    // Fill-type items are painted over their whole bounds.
                    if (AdapterUtils.isFillType(itemViewType)) {
                        canvas.drawRect(paddingLeft, childAt.getTop(), width, childAt.getBottom(), dividerPaint);
                    } else {
                        int i2 = i + 1;
                        View childAt2 = parent.getChildAt(i2);
                        // Past the last child, getChildAt returns null, so the next type becomes
                        // -1.
                        RecyclerView.ViewHolder childViewHolder2 = childAt2 == null ? null : parent.getChildViewHolder(childAt2);
                        int itemViewType2 = childViewHolder2 != null ? childViewHolder2.getItemViewType() : -1;
                        float bottom = childAt.getBottom();
                        // No gap is painted between items of one section, or when either side is a
                        // wide card, carousel, banner or grid.
                        if (!isSameSection(itemViewType, itemViewType2) && itemViewType != WideCardItem.VIEW_TYPE && itemViewType != CarouselItem.VIEW_TYPE && itemViewType != BannerItem.VIEW_TYPE && itemViewType != GridItem.VIEW_TYPE && itemViewType2 != WideCardItem.VIEW_TYPE && itemViewType2 != CarouselItem.VIEW_TYPE && itemViewType2 != BannerItem.VIEW_TYPE && itemViewType2 != GridItem.VIEW_TYPE) {
                            // Before an edge-to-edge item the whole gap is filled. Otherwise only
                            // two side strips are painted: with left padding 0, right edge 1080,
                            // strip 16, margin 8 and bottom 500, they are (0,500,16,508) and
                            // (1064,500,1080,508).
                            if (AdapterUtils.isEdgeToEdgeType(itemViewType2)) {
                                canvas.drawRect(paddingLeft, bottom, width, bottom + categoryMargin, dividerPaint);
                            } else {
                                int i3 = horizontalPadding;
                                float f = bottom + categoryMargin;
                                canvas.drawRect(paddingLeft, bottom, paddingLeft + i3, f, dividerPaint);
                                canvas.drawRect(width - i3, bottom, width, f, dividerPaint);
                            }
                        }
                    }
                }
            }
        }
    }
}
