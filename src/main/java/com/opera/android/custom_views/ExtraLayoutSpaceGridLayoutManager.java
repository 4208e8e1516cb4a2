package com.opera.android.custom_views;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A grid that lays out extraSpace pixels beyond each end of the list (0: the default). */
public class ExtraLayoutSpaceGridLayoutManager extends GridLayoutManager {
    public final int extraSpace;

    public ExtraLayoutSpaceGridLayoutManager(@NonNull RecyclerView recyclerView, int spanCount, int extraSpace) {
        super(recyclerView.getContext(), spanCount);
        this.extraSpace = extraSpace;
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        if (extraSpace > 0) {
            extraLayoutSpace[0] = extraSpace;
            extraLayoutSpace[1] = extraSpace;
        } else {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        }
    }
}
