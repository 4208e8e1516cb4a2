/*
 * View holder for a spacer row in a staggered grid. The view spans all columns at full width, and
 * binding stores the item and applies its Integer data as the spacer's spacing.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.opera.android.custom_views.VerticalSpacerView;

public final class VerticalSpacerViewHolder extends DividerViewHolder<Object> {

    public static final Spacing DEFAULT_SPACER = new Spacing(1);

    @NonNull
    public final VerticalSpacerView spacerView;

    public VerticalSpacerViewHolder(@NonNull VerticalSpacerView view) {
        super(view, 0, 0);
        spacerView = view;

        // Width matches the parent and height wraps the spacer; these params replace any the view
        // already had.
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(@NonNull ListItem2<Object> item, boolean animated) {
        ListItem2 holder = (ListItem2) item;
        VerticalSpacerViewHolder.this.item = holder;

        if (holder == null)
            return;

        // data must be an Integer; null data fails on unboxing.
        int spacing = (Integer) holder.data;
        spacerView.setSpacing(spacing);
    }
}
