package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.opera.android.custom_views.ExtraLayoutSpaceGridLayoutManager;

public final class ExtraSpaceSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ExtraLayoutSpaceGridLayoutManager manager;

    public ExtraSpaceSpanSizeLookup(ExtraLayoutSpaceGridLayoutManager manager) {
        this.manager = manager;
    }

    // An item spans all three columns when the layout manager reports 1, otherwise one column.
    @Override
    public final int getSpanSize(int index) {
        // The index is ignored, so every item gets the same span size for a given manager state.
        return manager.getOrientation() == 1 ? 3 : 1;
    }
}
