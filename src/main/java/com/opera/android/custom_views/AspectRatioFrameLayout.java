package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame shaped like the video it lies over, though never taller than maxHeightRatio times its
 * width, so that its children match the video frame.
 */
public class AspectRatioFrameLayout extends FrameLayout {
    /** Width divided by height, or 0 to size the frame as laid out. */
    private float aspectRatio;

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the shape of a video of the given size, at most maxHeightRatio times as tall as wide (0: no limit). */
    public void setAspectRatio(float maxHeightRatio, int videoWidth, int videoHeight) {
        float ratio = videoWidth > 0 && videoHeight > 0 ? (float) videoWidth / videoHeight : 0f;
        if (ratio > 0f && maxHeightRatio > 0f) {
            ratio = Math.max(ratio, 1f / maxHeightRatio);
        }
        if (ratio != aspectRatio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio <= 0f || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(width / aspectRatio);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
