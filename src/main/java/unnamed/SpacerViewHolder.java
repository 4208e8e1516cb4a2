package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.VerticalSpacerView;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class SpacerViewHolder extends ItemViewHolder {

    public SpacerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final boolean isVisibleRegardlessLayoutState() {
        return true;
    }

    @Override
    public final void onBound(@NonNull FeedItem2 newsItem) {
        // super.onBound is not called; the item must be a SpacerItem and the view a
        // VerticalSpacerView, or the casts throw.
        SpacerItem spacerItem = (SpacerItem) newsItem;
        VerticalSpacerView spaceItemView = (VerticalSpacerView)itemView;
        spaceItemView.setSpacing(spacerItem.spacing);
        spaceItemView.setBackgroundColor(spacerItem.backgroundColor);
    }

    // Keeps only the horizontal padding.
    @Override
    public final void setLeftTopRightBottomPadding(int left, int top, int right, int bottom) {
        // Top and bottom are forced to 0, so padding never adds vertical space beyond the spacing
        // set in onBound.
        super.setLeftTopRightBottomPadding(left, 0, right, 0);
    }
}
