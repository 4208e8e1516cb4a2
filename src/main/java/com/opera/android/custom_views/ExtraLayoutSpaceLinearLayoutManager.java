package com.opera.android.custom_views;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A list that lays out extraSpace pixels beyond each end (0: the default). */
public class ExtraLayoutSpaceLinearLayoutManager extends LinearLayoutManager {
    public final int extraSpace;

    public ExtraLayoutSpaceLinearLayoutManager(int orientation, int extraSpace) {
        super(null, orientation, false);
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
