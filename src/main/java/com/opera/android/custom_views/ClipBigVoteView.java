package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** The big vote mark over a clip: it holds a {@link BigVoteView} that plays when the clip is liked. */
public class ClipBigVoteView extends FrameLayout {
    /** How many of these views were made. */
    public static int instanceCount;

    @NonNull
    public final BigVoteView animationHelper;

    public ClipBigVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        instanceCount++;
        animationHelper = new BigVoteView(context, null);
        addView(animationHelper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
