/*
 * Row holder for a followed-hashtags line with a divider. It shows the item's data as text. The
 * divider uses the base class's social divider height and white colour and is drawn for every row
 * but the last, with its left side offset by a border size read once in the constructor.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.StylingTextView;

public final class HashTagViewHolder extends DividerViewHolder<Object> {
    /**
     * Creates holders by inflating the layout with attachToRoot false, so RecyclerView, not the
     * inflater, adds the view to the parent.
     */
    public static final ActionTarget.ViewHolderFactory DIVIDER_DECORATION =
            (inflater, parent) -> new HashTagViewHolder(inflater.inflate(LayoutIds.social_holder_hash_tags_following, parent, false));
    @NonNull
    public final StylingTextView hashTagsView;
    public final int dividerBorderPx;

    public HashTagViewHolder(@NonNull View view) {
        super(view, DimenIds.social_divider_height, ColorResources2.white);
        this.hashTagsView = (StylingTextView) view.findViewById(ViewIds.hash_tags);
        this.dividerBorderPx = view.getResources().getDimensionPixelSize(DimenIds.social_user_divider_border);
    }

    @Override
    public final void bind(@NonNull ListItem2<Object> contentItem, boolean changed) {
        ListItem2 item = (ListItem2) contentItem;
        this.item = item;
        // The item's data is cast to CharSequence, so data of any other type throws here.
        this.hashTagsView.setText((CharSequence) item.data);
    }

    @Override
    public final void drawDivider(@NonNull Rect rect, @NonNull Canvas canvas, @NonNull RecyclerView recyclerView, int i) {
        // The last item draws no divider. Other items have offsetLeftRect apply dividerBorderPx to
        // the rect's left side before the base class draws it.
        if (!DividerViewHolder.isLastItem(recyclerView, i)) {
            offsetLeftRect(this.dividerBorderPx, rect);
            super.drawDivider(rect, canvas, recyclerView, i);
        }
    }
}
